package util;

/**
 * The interpolation helper of GammaArgbEvaluator and ViewUtils.
 */
public final class MathUtils {

    /**
     * Returns (a - b) * fraction + c. Called as (end, start, fraction, start) it is
     * start + fraction * (end - start).
     */
    public static float interpolate(float a, float b, float fraction, float c) {
        return (a - b) * fraction + c;
    }

    /**
     * The same as interpolate.
     */
    public static float lerp(float a, float b, float fraction, float c) {
        return interpolate(a, b, fraction, c);
    }
}
