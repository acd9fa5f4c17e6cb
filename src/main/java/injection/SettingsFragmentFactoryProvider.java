/*
 * Returns a new SettingsFragmentFactory tied to one PodActivityComponent on each get, so that
 * component's fragment map can create SettingsFragment injectors.
 */
package injection;

import javax.inject.Provider;

public class SettingsFragmentFactoryProvider implements Provider<Object> {
    public final AppComponentImpl.PodActivityComponent activityComponent;

    @Override
    public Object get() {
        return activityComponent.new SettingsFragmentFactory(null);
    }

    public SettingsFragmentFactoryProvider(AppComponentImpl.PodActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }
}
