package com.google.android.material.floatingactionbutton;

import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.graphics.Rect;

import com.google.android.material.shadow.ShadowViewDelegate;

/**
 * Material's FloatingActionButtonImpl, which is package-private there together with its
 * constructor: the members that app.fab.LegacyFabImpl and RotationWatcher use.
 */
public abstract class FabImpl {
    /**
     * The interpolator of the elevation animators.
     */
    public static final TimeInterpolator ELEVATION_ANIM_INTERPOLATOR = FloatingActionButtonImpl.ELEVATION_ANIM_INTERPOLATOR;

    /**
     * The state sets of the elevation state list, in the order they are added: pressed, hovered
     * and focused, focused, hovered, enabled, and any other state.
     */
    public static final int[] PRESSED_ENABLED_STATE_SET = FloatingActionButtonImpl.PRESSED_ENABLED_STATE_SET;
    public static final int[] HOVERED_FOCUSED_ENABLED_STATE_SET = FloatingActionButtonImpl.HOVERED_FOCUSED_ENABLED_STATE_SET;
    public static final int[] FOCUSED_ENABLED_STATE_SET = FloatingActionButtonImpl.FOCUSED_ENABLED_STATE_SET;
    public static final int[] HOVERED_ENABLED_STATE_SET = FloatingActionButtonImpl.HOVERED_ENABLED_STATE_SET;
    public static final int[] ENABLED_STATE_SET = FloatingActionButtonImpl.ENABLED_STATE_SET;
    public static final int[] EMPTY_STATE_SET = FloatingActionButtonImpl.EMPTY_STATE_SET;

    public final FloatingActionButton view;
    public final ShadowViewDelegate shadowViewDelegate;
    private final Rect tmpRect = new Rect();

    public boolean ensureMinTouchTargetSize;
    public boolean shadowPaddingEnabled = true;
    public int minTouchTargetSize;

    public float elevation;
    public float hoveredFocusedTranslationZ;
    public float pressedTranslationZ;
    /**
     * The last rotation of the view seen.
     */
    public float rotation;

    public FabImpl(FloatingActionButton view, ShadowViewDelegate shadowViewDelegate) {
        this.view = view;
        this.shadowViewDelegate = shadowViewDelegate;
    }

    public abstract float getElevation();

    public abstract void jumpDrawableToCurrentState();

    public abstract void onCompatShadowChanged();

    public abstract void onDrawableStateChanged(int[] state);

    public abstract void onElevationsChanged(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ);

    /**
     * Half the missing touch target size, or the shadow size when that is larger (1.5 times as
     * much vertically).
     */
    public void getPadding(Rect rect) {
        int minPadding = ensureMinTouchTargetSize ? (minTouchTargetSize - view.getSizeDimension()) / 2 : 0;
        float maxShadowSize = shadowPaddingEnabled ? getElevation() + pressedTranslationZ : 0;
        int hPadding = Math.max(minPadding, (int) Math.ceil(maxShadowSize));
        int vPadding = Math.max(minPadding, (int) Math.ceil(maxShadowSize * 1.5f));
        rect.set(hPadding, vPadding, hPadding, vPadding);
    }

    public abstract void setRippleColor(ColorStateList rippleColor);

    public abstract boolean shouldAddPadding();

    /**
     * False when the button must reach a minimum touch target size that it is smaller than.
     */
    public final boolean shouldExpandBoundsForA11y() {
        return !ensureMinTouchTargetSize || view.getSizeDimension() >= minTouchTargetSize;
    }

    public abstract void updateFromViewRotation();

    /**
     * Hands the padding from getPadding to the shadow delegate.
     */
    public final void updatePadding() {
        Rect rect = tmpRect;
        getPadding(rect);
        shadowViewDelegate.setShadowPadding(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * The size of the button in pixels: FloatingActionButton.getSizeDimension(), which is
     * package-private there.
     */
    public final int sizeDimension() {
        return view.getSizeDimension();
    }
}
