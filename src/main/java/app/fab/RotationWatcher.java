package app.fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FabImpl;

// Re-applies the rotation-dependent state whenever the view's rotation changes.
public class RotationWatcher implements ViewTreeObserver.OnPreDrawListener {
    public final FabImpl fab;

    public RotationWatcher(FabImpl fab) {
        this.fab = fab;
    }

    @Override
    public boolean onPreDraw() {
        float rotation = fab.view.getRotation();
        // Only a changed rotation is stored in rotation and triggers updateFromViewRotation();
        // returning true never cancels the draw.
        if (fab.rotation != rotation) {
            fab.rotation = rotation;
            fab.updateFromViewRotation();
        }
        return true;
    }
}
