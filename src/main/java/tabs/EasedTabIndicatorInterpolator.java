/*
 * Moves a tab indicator between two tabs with its two edges on different easing curves, so it
 * stretches and then shrinks. It measures the indicator rectangle for each tab and chooses the
 * leading edge from the direction of travel. It then sets the drawable's left and right bounds by
 * linear interpolation and keeps its top and bottom.
 */
package tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import animation.MotionInterpolators;

import tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

/** A custom interpolator for transitioning between tab indicators. */
public class EasedTabIndicatorInterpolator extends TabIndicatorInterpolator {

  @Override
  public void updateIndicatorForOffset(
      TabLayout tabLayout,
      View startTitle,
      View endTitle,
      float fraction,
      Drawable indicator) {
    RectF startIndicator = calculateIndicatorWidthForTab(tabLayout, startTitle);
    RectF endIndicator = calculateIndicatorWidthForTab(tabLayout, endTitle);

    // The edge on the side the indicator moves towards follows the sine curve and runs ahead
    float startFraction;
    float endFraction;
    // At fraction 0.5, sine gives about 0.707 and easeOutSine about 0.293. Moving right, the right
    // edge has covered 71% of its distance while the left edge has covered 29%.
    if (startIndicator.left < endIndicator.left) {
      startFraction = easeOutSine(fraction);
      endFraction = (float) Math.sin(fraction * Math.PI / 2.0);
    } else {
      startFraction = (float) Math.sin(fraction * Math.PI / 2.0);
      endFraction = easeOutSine(fraction);
    }

    // The (int) casts drop the fractional part of each rectangle edge before interpolating.
    indicator.setBounds(
        MotionInterpolators.lerp((int) startIndicator.left, (int) endIndicator.left, startFraction),
        indicator.getBounds().top,
        MotionInterpolators.lerp(
            (int) startIndicator.right, (int) endIndicator.right, endFraction),
        indicator.getBounds().bottom);
  }

  public static float easeOutSine(float fraction) {
    // Computes 1 - cos(fraction·π/2), which starts slowly and speeds up, running from 0 at
    // fraction 0 to 1 at fraction 1.
    return (float) (1.0 - Math.cos(fraction * Math.PI / 2.0));
  }
}
