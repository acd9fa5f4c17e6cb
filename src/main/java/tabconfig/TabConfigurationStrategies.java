package tabconfig;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Tab configuration of the dashboard banner: each tab is a plain dot, so there is nothing to set.
 */
public final class TabConfigurationStrategies implements TabLayoutMediator.TabConfigurationStrategy {
    public static final TabConfigurationStrategies INSTANCE = new TabConfigurationStrategies();

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
    }
}
