package com.google.android.material.floatingactionbutton;

import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.graphics.Rect;

import com.google.android.material.shadow.ShadowViewDelegate;

/**
 * Material's FloatingActionButtonImpl, which is package-private there together with its
 * constructor: the members that app.fab.LegacyFabImpl and RotationWatcher use.
 */
public abstract class d_2 {
    /**
     * The interpolator of the elevation animators.
     */
    public static final TimeInterpolator x = FloatingActionButtonImpl.ELEVATION_ANIM_INTERPOLATOR;

    /**
     * The state sets of the elevation state list, in the order they are added: pressed, hovered
     * and focused, focused, hovered, enabled, and any other state.
     */
    public static final int[] y = FloatingActionButtonImpl.PRESSED_ENABLED_STATE_SET;
    public static final int[] z = FloatingActionButtonImpl.HOVERED_FOCUSED_ENABLED_STATE_SET;
    public static final int[] A = FloatingActionButtonImpl.FOCUSED_ENABLED_STATE_SET;
    public static final int[] B = FloatingActionButtonImpl.HOVERED_ENABLED_STATE_SET;
    public static final int[] C = FloatingActionButtonImpl.ENABLED_STATE_SET;
    public static final int[] D = FloatingActionButtonImpl.EMPTY_STATE_SET;

    /**
     * The button.
     */
    public final FloatingActionButton s;
    public final ShadowViewDelegate t;
    private final Rect tmpRect = new Rect();

    public boolean ensureMinTouchTargetSize;
    public boolean shadowPaddingEnabled = true;
    public int minTouchTargetSize;

    /**
     * Elevation, hovered or focused translationZ, pressed translationZ and the last rotation seen.
     */
    public float d;
    public float e_4;
    public float f;
    public float m;

    public d_2(FloatingActionButton view, ShadowViewDelegate shadowViewDelegate) {
        this.s = view;
        this.t = shadowViewDelegate;
    }

    /**
     * getElevation.
     */
    public abstract float c();

    /**
     * jumpDrawableToCurrentState.
     */
    public abstract void g();

    /**
     * onCompatShadowChanged.
     */
    public abstract void h();

    /**
     * onDrawableStateChanged.
     */
    public abstract void i(int[] state);

    /**
     * onElevationsChanged(elevation, hoveredFocusedTranslationZ, pressedTranslationZ).
     */
    public abstract void j(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ);

    /**
     * getPadding: half the missing touch target size, or the shadow size when that is larger
     * (1.5 times as much vertically).
     */
    public void d(Rect rect) {
        int minPadding = ensureMinTouchTargetSize ? (minTouchTargetSize - s.getSizeDimension()) / 2 : 0;
        float maxShadowSize = shadowPaddingEnabled ? c() + f : 0;
        int hPadding = Math.max(minPadding, (int) Math.ceil(maxShadowSize));
        int vPadding = Math.max(minPadding, (int) Math.ceil(maxShadowSize * 1.5f));
        rect.set(hPadding, vPadding, hPadding, vPadding);
    }

    /**
     * setRippleColor.
     */
    public abstract void n(ColorStateList rippleColor);

    /**
     * shouldAddPadding.
     */
    public abstract boolean o();

    /**
     * shouldExpandBoundsForA11y: false when the button must reach a minimum touch target size that
     * it is smaller than.
     */
    public final boolean q() {
        return !ensureMinTouchTargetSize || s.getSizeDimension() >= minTouchTargetSize;
    }

    /**
     * updateFromViewRotation.
     */
    public abstract void r();

    /**
     * updatePadding: hands the padding from d(Rect) to the shadow delegate.
     */
    public final void s() {
        Rect rect = tmpRect;
        d(rect);
        t.setShadowPadding(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * The size of the button in pixels: FloatingActionButton.getSizeDimension(), which is
     * package-private there.
     */
    public final int sizeDimension() {
        return s.getSizeDimension();
    }
}
