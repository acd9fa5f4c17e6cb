/*
 * Returns a new EpisodeFragmentFactory tied to one PodActivityComponent on each get, so that
 * component's fragment map can create EpisodeFragment2 injectors.
 */
package injection;

import javax.inject.Provider;

public class EpisodeFragmentFactoryProvider implements Provider<Object> {
    public final AppComponentImpl.PodActivityComponent activityComponent;

    @Override
    public Object get() {
        return activityComponent.new EpisodeFragmentFactory(null);
    }

    public EpisodeFragmentFactoryProvider(AppComponentImpl.PodActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }
}
