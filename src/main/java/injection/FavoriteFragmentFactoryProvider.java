/*
 * Returns a new FavoriteFragmentFactory tied to one PodActivityComponent on each get, so that
 * component's fragment map can create FavoriteFragment injectors.
 */
package injection;

import javax.inject.Provider;

public class FavoriteFragmentFactoryProvider implements Provider<Object> {
    public final AppComponentImpl.PodActivityComponent activityComponent;

    @Override
    public Object get() {
        return activityComponent.new FavoriteFragmentFactory(null);
    }

    public FavoriteFragmentFactoryProvider(AppComponentImpl.PodActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }
}
