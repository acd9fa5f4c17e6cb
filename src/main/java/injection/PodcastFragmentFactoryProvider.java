/*
 * Returns a new PodcastFragmentFactory tied to one PodActivityComponent on each get, so that
 * component's fragment map can create PodcastFragment injectors.
 */
package injection;

import javax.inject.Provider;

public class PodcastFragmentFactoryProvider implements Provider<Object> {
    public final AppComponentImpl.PodActivityComponent activityComponent;

    @Override
    public Object get() {
        return activityComponent.new PodcastFragmentFactory(null);
    }

    public PodcastFragmentFactoryProvider(AppComponentImpl.PodActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }
}
