/*
 * Binds the timer layout, which declares no variables. mapBindings places the root in slot 0 and
 * the six ids in slots 1 to 6, and the private constructor hands them to TimerBaseBinding. A
 * rebind pass does no view work and only clears mDirtyFlags, so this class never sets the views'
 * content.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.syrotix.minipod.R;

public class TimerBinding extends TimerBaseBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewIndexes = new android.util.SparseIntArray();

    static {
        sViewIndexes.put(R.id.timer_cardView, 1);
        sViewIndexes.put(R.id.time_hourglass, 2);
        sViewIndexes.put(R.id.timer_remaining_time, 3);
        sViewIndexes.put(R.id.timer_textView, 4);
        sViewIndexes.put(R.id.timer_plus, 5);
        sViewIndexes.put(R.id.timer_minus, 6);
    }

    public long mDirtyFlags = -1L;

    public TimerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewIndexes));
    }

    private TimerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, the hourglass, comes first, and slot 6, the minus button, precedes slot 5,
        // following TimerBaseBinding's parameter order.
        super(bindingComponent, root, 0
                , (com.airbnb.lottie.LottieAnimationView) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit suffices because a rebind only clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and reports true; there are no variables to store.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // After this pass hasPendingBindings returns false until invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
