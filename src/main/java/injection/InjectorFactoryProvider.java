/*
 * Returns a new InjectorFactory bound to the app component on each get. That factory builds
 * PlayerActivity injectors for the root map.
 */
package injection;

import javax.inject.Provider;

public class InjectorFactoryProvider implements Provider<Object> {
    public final AppComponentImpl appComponent;

    @Override
    public Object get() {
        return appComponent.new InjectorFactory(null);
    }

    public InjectorFactoryProvider(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }
}
