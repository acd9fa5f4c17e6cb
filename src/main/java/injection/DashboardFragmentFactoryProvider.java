/*
 * Returns a new DashboardFragmentFactory tied to one PodActivityComponent on each get, so that
 * component's fragment map can create DashboardFragment injectors.
 */
package injection;

import javax.inject.Provider;

public class DashboardFragmentFactoryProvider implements Provider<Object> {
    public final AppComponentImpl.PodActivityComponent activityComponent;

    @Override
    public Object get() {
        return activityComponent.new DashboardFragmentFactory(null);
    }

    public DashboardFragmentFactoryProvider(AppComponentImpl.PodActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }
}
