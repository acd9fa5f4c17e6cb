package animation;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

/**
 * A collection of common {@link TimeInterpolator}s for motion.
 */
public class MotionInterpolators {

  public static final TimeInterpolator standardInterpolator = new FastOutSlowInInterpolator();

  public static final TimeInterpolator accelerateInterpolator = new FastOutLinearInInterpolator();

  public static final TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();

  public static final TimeInterpolator emphasizedInterpolator = new LinearOutSlowInInterpolator();

  /** Interpolator with a consistent speed throughout. */
  public static final TimeInterpolator linearInterpolator = new LinearInterpolator();

  /**
   * A helper for linear interpolation between two values.
   *
   * @param startValue value used when factor is 0.
   * @param endValue value used when factor is 1.
   * @param factor the factor to use to interpolate between the start and end value.
   */
  public static int lerp(int startValue, int endValue, float factor) {
    // Only the offset is rounded, so the result stays anchored at startValue. For example,
    // lerp(10, 20, 0.25f) = 10 + round(2.5) = 13. Factors outside 0..1 are not clamped and
    // extrapolate past either end.
    return startValue + Math.round(factor * (endValue - startValue));
  }
}
