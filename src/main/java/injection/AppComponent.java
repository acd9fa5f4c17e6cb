package injection;

import com.syrotix.minipod.MyApp;

import app.di.AndroidInjector;

/**
 * root injector interface whose inject receives the MyApp instance
 */
public interface AppComponent extends AndroidInjector<MyApp> {
}
