package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.d_2;
import com.google.android.material.shadow.ShadowViewDelegate;

import java.util.ArrayList;

public class LegacyFabImpl extends d_2 {

    public LegacyFabImpl(
            FloatingActionButton floatingActionButton, ShadowViewDelegate shadowDelegate) {
        super(floatingActionButton, shadowDelegate);
    }

    @Override
    public float c() {
        return s.getElevation();
    }

    @Override
    public void g() {
    }

    @Override
    public void h() {
        s();
        throw null;
    }

    @Override
    public void i(int[] iArr) {
        // Only API 21 sets values directly here: pressed uses f, focused or hovered uses e_4,
        // otherwise zero; disabled clears both.
        if (Build.VERSION.SDK_INT == 21) {
            float translationZ = 0.0f;
            if (this.s.isEnabled()) {
                this.s.setElevation(d);
                if (this.s.isPressed()) {
                    this.s.setTranslationZ(this.f);
                } else if (!this.s.isFocused() && !this.s.isHovered()) {
                    this.s.setTranslationZ(translationZ);
                } else {
                    this.s.setTranslationZ(e_4);
                }
            } else {
                this.s.setElevation(0.0f);
                this.s.setTranslationZ(translationZ);
            }
        }
    }

    @Override
    public void j(
            float f, float f2, float f3) {
        int i = Build.VERSION.SDK_INT;
        // API 21 only refreshes drawable state; every other level gets a StateListAnimator built
        // below.
        if (i == 21) {
            this.s.refreshDrawableState();
        } else {
            StateListAnimator stateListAnimator = new StateListAnimator();
            // The order of addState calls matters, because the first state set that matches
            // decides the animator.
            stateListAnimator.addState(d_2.y, createAnimator(f, f3));
            stateListAnimator.addState(d_2.z, createAnimator(f, f2));
            stateListAnimator.addState(d_2.A, createAnimator(f, f2));
            stateListAnimator.addState(d_2.B, createAnimator(f, f2));
            AnimatorSet set = new AnimatorSet();
            ArrayList arrayList = new ArrayList();
            arrayList.add(ObjectAnimator.ofFloat(this.s, "elevation", f).setDuration(0));
            // On API 22 to 24 a 100 ms step that holds the current translationZ runs before the
            // drop to zero.
            if (i >= 22 && i <= 24) {
                ImageButton button = this.s;
                arrayList.add(ObjectAnimator.ofFloat(button, View.TRANSLATION_Z, button.getTranslationZ()).setDuration(
                        100));
            }
            arrayList.add(ObjectAnimator.ofFloat(this.s, View.TRANSLATION_Z, 0.0f).setDuration(100));
            // The steps run in order: elevation jumps to f, then translationZ changes.
            set.playSequentially((Animator[]) arrayList.toArray(new Animator[0]));
            set.setInterpolator(d_2.x);
            stateListAnimator.addState(d_2.C, set);
            stateListAnimator.addState(d_2.D, createAnimator(0.0f, 0.0f));
            this.s.setStateListAnimator(stateListAnimator);
        }
        if (o()) {
            s();
            throw null;
        }
    }

    @Override
    public void d(Rect rect) {
        if (!t.isCompatPaddingEnabled()) {
            // When p is false and q() is false, each edge gets minus half the size dimension, e.g.
            // size 56 gives -28.
            int sizeDimension = !q() ? (0 - sizeDimension()) / 2 : 0;
            rect.set(sizeDimension, sizeDimension, sizeDimension, sizeDimension);
            return;
        }
        super.d(rect);
    }

    @Override
    public void n(ColorStateList colorStateList) {
    }

    @Override
    public boolean o() {
        // True when p is set or q() is false; j() then calls s().
        return t.isCompatPaddingEnabled() || !q();
    }

    @Override
    public void r() {
    }

    /**
     * Elevation jumps to f at once, while translationZ animates to f2 over 100 ms with d_2.x.
     */
    public final Animator createAnimator(float f, float f2) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(this.s, "elevation", f).setDuration(0)).with(ObjectAnimator.ofFloat(this.s,
                View.TRANSLATION_Z, f2).setDuration(100));
        set.setInterpolator(d_2.x);
        return set;
    }
}
