package animation;

import android.animation.TypeEvaluator;

/** A {@link TypeEvaluator} for ARGB colors that interpolates in linear space using a gamma of 2.2. */
public class GammaArgbEvaluator implements TypeEvaluator {

  public static final GammaArgbEvaluator INSTANCE = new GammaArgbEvaluator();

  @Override
  public Object evaluate(float fraction, Object startValue, Object endValue) {
    // Both values must be boxed Integers in ARGB order. Anything else fails the cast.
    int startInt = (Integer) startValue;
    float startA = (startInt >> 24 & 0xff) / 255f;
    // Colour channels are scaled to 0..1 and raised to 2.2 before blending. Alpha is only scaled,
    // never gamma-adjusted.
    float startR = (float) Math.pow((startInt >> 16 & 0xff) / 255f, 2.2);
    float startG = (float) Math.pow((startInt >> 8 & 0xff) / 255f, 2.2);
    float startB = (float) Math.pow((startInt & 0xff) / 255f, 2.2);

    int endInt = (Integer) endValue;
    float endA = (endInt >> 24 & 0xff) / 255f;
    float endR = (float) Math.pow((endInt >> 16 & 0xff) / 255f, 2.2);
    float endG = (float) Math.pow((endInt >> 8 & 0xff) / 255f, 2.2);
    float endB = (float) Math.pow((endInt & 0xff) / 255f, 2.2);

    // Compute the interpolated color in linear color space
    float a = startA + fraction * (endA - startA);
    float r = startR + fraction * (endR - startR);
    float g = startG + fraction * (endG - startG);
    float b = startB + fraction * (endB - startB);

    // Convert back to 'normal' color space
    r = (float) Math.pow(r, 1.0 / 2.2);
    g = (float) Math.pow(g, 1.0 / 2.2);
    b = (float) Math.pow(b, 1.0 / 2.2);

    // Each channel is rounded back to 0..255 and packed as ARGB. A linear 0.5, for instance,
    // returns as 0.73 × 255 ≈ 186.
    return Math.round(a * 255) << 24 | Math.round(r * 255) << 16 | Math.round(g * 255) << 8 | Math.round(b * 255);
  }
}
