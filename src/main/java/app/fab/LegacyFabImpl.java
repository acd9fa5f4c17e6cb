/*
 * Drives a floating action button's shadow through the view's own elevation and translationZ
 * properties. On API 21, onDrawableStateChanged sets both values directly from the enabled,
 * pressed, focused and hovered state. On other levels, onElevationsChanged installs a
 * StateListAnimator whose per-state animators come from createAnimator. getPadding and
 * shouldAddPadding both depend on whether the shadow delegate has compat padding enabled and on
 * shouldExpandBoundsForA11y.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FabImpl;
import com.google.android.material.shadow.ShadowViewDelegate;

import java.util.ArrayList;

public class LegacyFabImpl extends FabImpl {

    public LegacyFabImpl(
            FloatingActionButton floatingActionButton, ShadowViewDelegate shadowDelegate) {
        super(floatingActionButton, shadowDelegate);
    }

    @Override
    public float getElevation() {
        // Reads the live value from the view rather than the stored elevation field, so a running
        // animation is reflected.
        return view.getElevation();
    }

    @Override
    public void jumpDrawableToCurrentState() {
    }

    @Override
    public void onCompatShadowChanged() {
        updatePadding();
        throw null;
    }

    @Override
    public void onDrawableStateChanged(int[] state) {
        // Only API 21 sets values directly here: pressed uses pressedTranslationZ, focused or
        // hovered uses hoveredFocusedTranslationZ, otherwise zero; disabled clears both.
        if (Build.VERSION.SDK_INT == 21) {
            float translationZ = 0.0f;
            if (this.view.isEnabled()) {
                this.view.setElevation(elevation);
                if (this.view.isPressed()) {
                    this.view.setTranslationZ(this.pressedTranslationZ);
                } else if (!this.view.isFocused() && !this.view.isHovered()) {
                    this.view.setTranslationZ(translationZ);
                } else {
                    this.view.setTranslationZ(hoveredFocusedTranslationZ);
                }
            } else {
                this.view.setElevation(0.0f);
                this.view.setTranslationZ(translationZ);
            }
        }
    }

    @Override
    public void onElevationsChanged(
            float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        int sdk = Build.VERSION.SDK_INT;
        // API 21 builds no animator; it only asks the view to refresh its drawable state.
        if (sdk == 21) {
            this.view.refreshDrawableState();
        } else {
            StateListAnimator stateListAnimator = new StateListAnimator();
            // A StateListAnimator runs the first entry whose state set matches, so pressed is
            // added before the hovered and focused sets, and the general enabled and empty sets
            // come last.
            stateListAnimator.addState(FabImpl.PRESSED_ENABLED_STATE_SET, createAnimator(elevation, pressedTranslationZ));
            stateListAnimator.addState(FabImpl.HOVERED_FOCUSED_ENABLED_STATE_SET, createAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(FabImpl.FOCUSED_ENABLED_STATE_SET, createAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(FabImpl.HOVERED_ENABLED_STATE_SET, createAnimator(elevation, hoveredFocusedTranslationZ));
            AnimatorSet set = new AnimatorSet();
            ArrayList arrayList = new ArrayList();
            arrayList.add(ObjectAnimator.ofFloat(this.view, "elevation", elevation).setDuration(0));
            // On API 22 to 24, an extra 100 ms step animates translationZ to the value it had when
            // the animator was built, before the final step to zero.
            if (sdk >= 22 && sdk <= 24) {
                arrayList.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, view.getTranslationZ()).setDuration(
                        100));
            }
            arrayList.add(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, 0.0f).setDuration(100));
            // The steps run in order: elevation jumps to elevation, then translationZ changes.
            set.playSequentially((Animator[]) arrayList.toArray(new Animator[0]));
            set.setInterpolator(FabImpl.ELEVATION_ANIM_INTERPOLATOR);
            // Enabled with no pressed, focused or hovered state plays the sequence above and
            // settles at translationZ 0.
            stateListAnimator.addState(FabImpl.ENABLED_STATE_SET, set);
            // The empty set matches any remaining state, such as disabled, and drops both
            // elevation and translationZ to 0.
            stateListAnimator.addState(FabImpl.EMPTY_STATE_SET, createAnimator(0.0f, 0.0f));
            this.view.setStateListAnimator(stateListAnimator);
        }
        if (shouldAddPadding()) {
            updatePadding();
            throw null;
        }
    }

    @Override
    public void getPadding(Rect rect) {
        // With compat padding on, the superclass computes the padding instead.
        if (!shadowViewDelegate.isCompatPaddingEnabled()) {
            // When compat padding is off and shouldExpandBoundsForA11y() is false, each edge gets
            // minus half the size dimension, e.g. size 56 gives -28.
            int sizeDimension = !shouldExpandBoundsForA11y() ? (0 - sizeDimension()) / 2 : 0;
            rect.set(sizeDimension, sizeDimension, sizeDimension, sizeDimension);
            return;
        }
        super.getPadding(rect);
    }

    @Override
    public void setRippleColor(ColorStateList colorStateList) {
    }

    @Override
    public boolean shouldAddPadding() {
        // True when compat padding is on or shouldExpandBoundsForA11y() is false;
        // onElevationsChanged() then calls updatePadding().
        return shadowViewDelegate.isCompatPaddingEnabled() || !shouldExpandBoundsForA11y();
    }

    @Override
    public void updateFromViewRotation() {
    }

    /**
     * Elevation jumps to elevation at once, while translationZ animates to translationZ over 100 ms
     * with FabImpl.ELEVATION_ANIM_INTERPOLATOR.
     */
    public final Animator createAnimator(float elevation, float translationZ) {
        AnimatorSet set = new AnimatorSet();
        // Both animators are joined with with(), so the elevation jump and the translationZ change
        // start at the same moment.
        set.play(ObjectAnimator.ofFloat(this.view, "elevation", elevation).setDuration(0)).with(ObjectAnimator.ofFloat(this.view,
                View.TRANSLATION_Z, translationZ).setDuration(100));
        set.setInterpolator(FabImpl.ELEVATION_ANIM_INTERPOLATOR);
        return set;
    }
}
