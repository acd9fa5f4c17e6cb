package swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.Objects;

import l0.ViewCompat;

import m0.AccessibilityViewCommand;

/**
 * Accessibility action that dismisses the view at once, without a swipe gesture.
 */
public class SwipeDismissDelegate implements AccessibilityViewCommand {

    public final SwipeDismissBehavior behavior;

    public SwipeDismissDelegate(SwipeDismissBehavior behavior){
        this.behavior = behavior;
    }

    @Override
    public boolean perform(View child, AccessibilityViewCommand.CommandArguments arguments) {
        if(behavior.canSwipeDismissView(child)) {
            // 1 is View.LAYOUT_DIRECTION_RTL.
            boolean isRtl = child.getLayoutDirection() == 1;
            int direction = behavior.swipeDirection;
            // true when the view has to leave towards the left edge
            boolean dismissToLeft =
                    (direction == 0 && isRtl)
                            || (direction == 1 && !isRtl);
            int width = child.getWidth();
            // Shifts by the full width, e.g. width 300 moves the view 300 px left or right,
            // clearing its original bounds.
            int translationLeftBeyondBy = dismissToLeft ? -width : width;
            ViewCompat.offsetLeftAndRight(child,translationLeftBeyondBy);
            // Also hide it, so nothing shows if it is still on screen.
            child.setAlpha(0.0F);
            Objects.requireNonNull(behavior);
            return true;
        }
        return false;
    }

}
