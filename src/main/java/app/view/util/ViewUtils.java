/*
 * Static helpers for finding and measuring views and for linear interpolation of float and int
 * values against an input range.
 */
package app.view.util;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

public class ViewUtils {
    public static final RectF tempRect = new RectF();

    /**
     * Finds a view by a traversal up the ancestors instead of down the descendants.
     */
    public static View findAncestorById(View view, int id) {
        // The name is resolved before the walk only for the error message; an id that is not a
        // resource makes getResourceName throw.
        String idName = view.getResources().getResourceName(id);
        while (true) {
            // The starting view itself is checked first, so it can match.
            if (view.getId() == id) {
                return view;
            }
            ViewParent parent = view.getParent();
            if (parent instanceof View) {
                view = (View) parent;
            } else {
                // Reaching a parent that is not a View, such as the view root, means no ancestor
                // had the id.
                throw new IllegalArgumentException(idName + " is not a valid ancestor");
            }
        }
    }

    /**
     * Returns a new rect in screen coordinates each call, e.g. a 100x50 view at screen (10, 20)
     * gives (10, 20, 110, 70).
     */
    public static RectF getScreenRect(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    public static float lerp(float startValue, float endValue, float fraction) {
        // fraction is not clamped, e.g. lerp(10, 20, 0.25) is 12.5 and lerp(10, 20, 1.5) is 25.
        return startValue + fraction * (endValue - startValue);
    }

    /**
     * Maps input from [inputStart, inputEnd] onto [startValue, endValue], clamping outside that range.
     * With extend set, an input outside [0, 1] is used directly as the fraction.
     */
    public static float interpolate(
        float startValue,
        float endValue,
        float inputStart,
        float inputEnd,
        float input,
        boolean extend) {
        // This branch ignores inputStart and inputEnd, e.g. interpolate(0, 100, 0.2, 0.6, 1.5,
        // true) returns 150.
        if (extend && (input < 0 || input > 1)) {
            return lerp(startValue, endValue, input);
        }
        if (input < inputStart) {
            return startValue;
        } else if (input > inputEnd) {
            return endValue;
        } else {
            // E.g. interpolate(0, 100, 0.2, 0.6, 0.4, false) gives fraction 0.2 / 0.4 = 0.5 and
            // returns 50; inputEnd must exceed inputStart for a finite fraction.
            return lerp(startValue, endValue, (input - inputStart) / (inputEnd - inputStart));
        }
    }

    public static int interpolateInt(int startValue, int endValue, float inputStart, float inputEnd, float input) {
        if (input < inputStart) {
            return startValue;
        } else if (input > inputEnd) {
            return endValue;
        } else {
            // The cast truncates toward zero, e.g. interpolateInt(0, 10, 0, 1, 0.35) gives 3.5 and
            // returns 3.
            return (int) ViewUtils.lerp(startValue, endValue, (input - inputStart) / (inputEnd - inputStart));
        }
    }
}
