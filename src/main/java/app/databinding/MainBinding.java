/*
 * Binding for the main screen that nests the player bottom-sheet binding included in its layout
 * and passes its own rebinds through to it. The constructor maps the views and the include, links
 * the child, then invalidates both. invalidateAll, hasPendingBindings and executeBindings each
 * also reach the child, so the pair acts as one unit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syrotix.minipod.R;

public class MainBinding extends MainBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The include sits inside the view at slot 1, the CoordinatorLayout, and its binding lands in
    // slot 2, which the constructor casts to PlayerLayoutBinding; the table has four slots in all.
    sIncludes.setIncludes(1, new String[] {"player_bottom_sheet"}, new int[] {2}, new int[] {com.syrotix.minipod.R.layout.player_bottom_sheet});
    sViewsWithIds = new SparseIntArray();
    // The navigation view is the only view found by id, and it takes slot 3.
    sViewsWithIds.put(R.id.nav_view, 3);
  }

  public long mDirtyFlags = -1L;

  public MainBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private MainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (PlayerLayoutBinding) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (BottomNavigationView) bindings[3]
        );
    // Marks this binding as the child's container, so the child's rebind requests are routed
    // through this binding.
    setContainedBinding(this.bottomSheet);
    this.container.setTag(null);
    ((CoordinatorLayout) bindings[1]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangePlayerBottomSheet((PlayerLayoutBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Local field 0 is the bottom sheet, and field id 0 means the whole child changed. That case
   * sets bit 0x1 and returns true, so the base class requests a rebind.
   */
  private boolean onChangePlayerBottomSheet(PlayerLayoutBinding PlayerBottomSheet, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
          return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-invalidation bit. It replaces the flags, and the child is invalidated
        // too, so both rebind together.
        mDirtyFlags = 0x2L;
    }
    bottomSheet.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (bottomSheet.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Runs the child's pending bindings right after this binding's own flags are cleared.
    executeBindingsOn(bottomSheet);
  }
}
