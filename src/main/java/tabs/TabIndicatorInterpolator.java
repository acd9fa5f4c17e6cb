package tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * Material's TabIndicatorInterpolator, which is package-private there: places the tab indicator
 * while the selection moves from one tab to another.
 */
public abstract class TabIndicatorInterpolator {

  /**
   * The bounds of tab, or an empty rectangle when there is no tab.
   * Material narrows them to a TabView's content when the indicator is not full width; the
   * content size is package-private there, so here the indicator spans the whole tab.
   */
  public static RectF calculateIndicatorWidthForTab(TabLayout tabLayout, View tab) {
    if (tab == null) {
      return new RectF();
    }
    return new RectF(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
  }

  /**
   * Sets the bounds of indicator for the given fraction of the way
   * from startTitle to endTitle.
   */
  public abstract void updateIndicatorForOffset(
      TabLayout tabLayout, View startTitle, View endTitle, float fraction, Drawable indicator);
}
