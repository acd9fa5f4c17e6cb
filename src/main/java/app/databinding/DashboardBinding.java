/*
 * Builds the dashboard screen binding. The public constructor has mapBindings collect thirteen
 * views into an array, and the private constructor casts them into DashboardBaseBinding's fields.
 * invalidateAll then marks the binding dirty and asks for a rebind. With no variables,
 * executeBindings only clears mDirtyFlags, so the flag exists solely so that hasPendingBindings
 * can report pending work.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.syrotix.minipod.R;

/**
 * Exposes the dashboard views through DashboardBaseBinding. It has no variables, so binding only
 * finds views.
 */
public class DashboardBinding extends DashboardBaseBinding {

    /**
     * Maps each view id to its slot in the array returned by mapBindings; slot 0 is kept for the
     * root, so ids fill slots 1 to 12 and the array has 13 entries.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewIndexes = new android.util.SparseIntArray();

    static {
        sViewIndexes.put(R.id.home_search_cardView, 1);
        sViewIndexes.put(R.id.search_button, 2);
        sViewIndexes.put(R.id.home_searchView, 3);
        sViewIndexes.put(R.id.dashboard_banner_viewPager, 4);
        sViewIndexes.put(R.id.dashboard_banner_tabLayout, 5);
        sViewIndexes.put(R.id.dashboard_genre_one_title, 6);
        sViewIndexes.put(R.id.dashboard_genre_one_recyclerView, 7);
        sViewIndexes.put(R.id.dashboard_genre_two_title, 8);
        sViewIndexes.put(R.id.dashboard_genre_two_recyclerView, 9);
        sViewIndexes.put(R.id.dashboard_genre_three_title, 10);
        sViewIndexes.put(R.id.dashboard_genre_three_recyclerView, 11);
        sViewIndexes.put(R.id.dashboard_genre_category_layout, 12);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public DashboardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewIndexes));
    }

    private DashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow DashboardBaseBinding's parameter order, not slot order; for example
        // slot 5, the banner tab layout, goes first and slot 0, the root scroll view, comes tenth.
        super(bindingComponent, root, 0
                , (com.google.android.material.tabs.TabLayout) bindings[5]
                , (androidx.viewpager2.widget.ViewPager2) bindings[4]
                , (android.widget.LinearLayout) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ScrollView) bindings[0]
                , (androidx.cardview.widget.CardView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[2]
        );
        this.scrollView.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the same lock that hasPendingBindings and executeBindings use to read
            // and clear the flag.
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
        // No variables exist here, so every id is accepted, the value is ignored and true is
        // returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With nothing to bind, a pass only clears the flag, after which hasPendingBindings
        // returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
