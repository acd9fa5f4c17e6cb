package app.fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.d_2;

// Re-applies the rotation-dependent state whenever the view's rotation changes.
public class RotationWatcher implements ViewTreeObserver.OnPreDrawListener {
    public final d_2 fab;

    public RotationWatcher(d_2 impl) {
        this.fab = impl;
    }

    @Override
    public boolean onPreDraw() {
        d_2 impl = this.fab;
        float rotation = impl.s.getRotation();
        // Only a changed rotation is stored in m and triggers r(); returning true never cancels
        // the draw.
        if (impl.m != rotation) {
            impl.m = rotation;
            impl.r();
        }
        return true;
    }
}
