/*
 * Lets an accessibility action dismiss a view as a swipe would under Material's
 * SwipeDismissBehavior. If the behavior allows dismissal, perform reads the behavior's swipe
 * direction and works out which edge the view should leave through, given the layout direction. It
 * then moves the view by its full width, makes it transparent and notifies the behavior's
 * listener. Otherwise it reports the action as not performed.
 */
package swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import java.lang.reflect.Field;

public class SwipeDismissDelegate implements AccessibilityViewCommand {

    public final SwipeDismissBehavior behavior;

    public SwipeDismissDelegate(SwipeDismissBehavior behavior){
        this.behavior = behavior;
    }

    @Override
    public boolean perform(View child, AccessibilityViewCommand.CommandArguments arguments) {
        if(behavior.canSwipeDismissView(child)) {
            boolean isRtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            int direction;
            try {
                // swipeDirection is package-private in Material and has no getter.
                Field swipeDirection = SwipeDismissBehavior.class.getDeclaredField("swipeDirection");
                swipeDirection.setAccessible(true);
                // A missing or inaccessible field is rethrown as IllegalStateException wrapping
                // the reflective error.
                direction = swipeDirection.getInt(behavior);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // true when the view has to leave towards the left edge
            boolean dismissToLeft =
                    (direction == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRtl)
                            || (direction == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isRtl);
            int width = child.getWidth();
            // For example, END_TO_START in a left-to-right layout with a 300-pixel-wide view gives
            // -300, so the view moves fully off to the left; any other direction value moves it
            // right.
            int translationLeftBeyondBy = dismissToLeft ? -width : width;
            ViewCompat.offsetLeftAndRight(child,translationLeftBeyondBy);
            // The view is hidden at once, with no animation.
            child.setAlpha(0.0F);
            // The owner learns of the dismissal as after a swipe.
            if (behavior.getListener() != null) {
                behavior.getListener().onDismiss(child);
            }
            return true;
        }
        // Returning false tells the accessibility framework that the action was not handled.
        return false;
    }

}
