/*
 * Root injection contract: it injects the application object and, separately, the media player
 * service.
 */
package injection;

import com.syrotix.minipod.MyApp;
import com.syrotix.minipod.mediaPlayer.MediaPlayerService;

import app.di.AndroidInjector;

public interface AppComponent extends AndroidInjector<MyApp> {
    void inject(MediaPlayerService service);
}
