/*
 * Returns a new ActivityFactory bound to the shared AppComponentImpl on each get, so each
 * PodActivity injection starts from a fresh factory.
 */
package injection;

import javax.inject.Provider;

public class ActivityFactoryProvider implements Provider<Object> {
    public final AppComponentImpl appComponent;

    @Override
    public Object get() {
        return appComponent.new ActivityFactory(null);
    }

    public ActivityFactoryProvider(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }
}
