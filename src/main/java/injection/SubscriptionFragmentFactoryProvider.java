/*
 * Returns a new SubscriptionFragmentFactory tied to one PodActivityComponent on each get, so that
 * component's fragment map can create SubscriptionFragment injectors.
 */
package injection;

import javax.inject.Provider;

public class SubscriptionFragmentFactoryProvider implements Provider<Object> {
    public final AppComponentImpl.PodActivityComponent activityComponent;

    @Override
    public Object get() {
        return activityComponent.new SubscriptionFragmentFactory(null);
    }

    public SubscriptionFragmentFactoryProvider(AppComponentImpl.PodActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }
}
