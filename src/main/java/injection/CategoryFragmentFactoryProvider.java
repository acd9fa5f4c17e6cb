/*
 * Returns a new CategoryFragmentFactory tied to one PodActivityComponent on each get, so that
 * component's fragment map can create CategoryFragment injectors.
 */
package injection;

import javax.inject.Provider;

public class CategoryFragmentFactoryProvider implements Provider<Object> {
    public final AppComponentImpl.PodActivityComponent activityComponent;

    @Override
    public Object get() {
        return activityComponent.new CategoryFragmentFactory(null);
    }

    public CategoryFragmentFactoryProvider(AppComponentImpl.PodActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }
}
