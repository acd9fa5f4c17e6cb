/*
 * Returns a new HomeFragmentFactory tied to one PodActivityComponent on each get, so that
 * component's fragment map can create HomeFragment injectors.
 */
package injection;

import javax.inject.Provider;

public class HomeFragmentFactoryProvider implements Provider<Object> {
    public final AppComponentImpl.PodActivityComponent activityComponent;

    @Override
    public Object get() {
        return activityComponent.new HomeFragmentFactory(null);
    }

    public HomeFragmentFactoryProvider(AppComponentImpl.PodActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }
}
