/*
 * Application base that builds the app component lazily and lets it inject the application,
 * triggered by onCreate or by the first androidInjector call. The volatile injector field is
 * checked before and inside a lock on the application, so concurrent callers wait and only one
 * performs the injection; the component must fill that field or an IllegalStateException ends the
 * call.
 */
package app.di;

import android.app.Application;

import com.syrotix.minipod.MyApp;

import injection.AppComponentImpl;
import injection.AppModule;

public abstract class InjectingApplication extends Application implements HasAndroidInjector {

    public volatile DispatchingInjector<Object> injector;

    /**
     * Builds the app component on first use and lets it inject this application, at most once.
     */
    public final void injectIfNecessary() {
        if (injector == null) {
            synchronized (this) {
                if (injector == null) {
                    // Throws ClassCastException unless this application is a MyApp.
                    MyApp app = (MyApp) this;
                    if (app.appComponent == null) {
                        app.appComponent = new AppComponentImpl(new AppModule(), app, null);
                    }
                    app.appComponent.inject(app);
                    if (injector == null) {
                        throw new IllegalStateException(
                                "The AndroidInjector returned from applicationInjector() did not inject the DaggerApplication");
                    }
                }
            }
        }
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        injectIfNecessary();
        return injector;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        injectIfNecessary();
    }
}
