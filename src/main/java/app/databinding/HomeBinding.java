/*
 * Binds the home layout, which has no variables. mapBindings fills five slots, with the root in
 * slot 0 and the four ids in slots 1 to 4. The private constructor passes the list, search card,
 * search text view and search button image to HomeBaseBinding. A rebind only clears mDirtyFlags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.syrotix.minipod.R;

public class HomeBinding extends HomeBaseBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewIndexes = new android.util.SparseIntArray();

    static {
        sViewIndexes.put(R.id.home_search_cardView, 1);
        sViewIndexes.put(R.id.search_button, 2);
        sViewIndexes.put(R.id.home_searchView, 3);
        sViewIndexes.put(R.id.home_recyclerView, 4);
    }

    public long mDirtyFlags = -1L;

    public HomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewIndexes));
    }

    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4, the list, comes first because HomeBaseBinding's constructor takes the list
        // before the card.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.cardview.widget.CardView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[2]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One dirty bit is enough, since the only work on rebind is clearing it.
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
        // Returns true for every id because the layout declares no variables to set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
