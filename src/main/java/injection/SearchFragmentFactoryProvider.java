/*
 * Returns a new SearchFragmentFactory tied to one PodActivityComponent on each get, so that
 * component's fragment map can create SearchFragment injectors.
 */
package injection;

import javax.inject.Provider;

public class SearchFragmentFactoryProvider implements Provider<Object> {
    public final AppComponentImpl.PodActivityComponent activityComponent;

    @Override
    public Object get() {
        return activityComponent.new SearchFragmentFactory(null);
    }

    public SearchFragmentFactoryProvider(AppComponentImpl.PodActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }
}
