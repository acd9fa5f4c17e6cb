/*
 * Returns a new DownloadFragmentFactory tied to one PodActivityComponent on each get, so that
 * component's fragment map can create DownloadFragment injectors.
 */
package injection;

import javax.inject.Provider;

public class DownloadFragmentFactoryProvider implements Provider<Object> {
    public final AppComponentImpl.PodActivityComponent activityComponent;

    @Override
    public Object get() {
        return activityComponent.new DownloadFragmentFactory(null);
    }

    public DownloadFragmentFactoryProvider(AppComponentImpl.PodActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }
}
