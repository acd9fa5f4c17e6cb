/*
 * Binds the podcast screen layout, which has no variables. The constructor maps the views into a
 * six-slot array, passes them to AppBarListBaseBinding and marks itself dirty. The dirty flag is
 * the only state: invalidateAll sets it, hasPendingBindings reports it, and executeBindings clears
 * it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.syrotix.minipod.R;

/**
 * Podcast screen with no variables: the app bar with its two toolbars, the progress bar and the
 * episode list, all found by id.
 */
public class PodcastFragmentBinding extends AppBarListBaseBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the CoordinatorLayout root. The normal toolbar is kept as podcastToolbar and the
    // selection toolbar as selectionToolbar.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.podcast_appbar, 1);
    sViewsWithIds.put(R.id.podcast_toolbar, 2);
    sViewsWithIds.put(R.id.podcast_selection_toolbar, 3);
    sViewsWithIds.put(R.id.podcast_progressBar, 4);
    sViewsWithIds.put(R.id.podcast_recyclerView, 5);
  }

  public long mDirtyFlags = -1L;

  public PodcastFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // The count of 6 covers the root in slot 0 plus slots 1 to 5 from sViewsWithIds, so a new slot
    // needs a larger count.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private PodcastFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 matches onFieldChange, which ignores every change. Both toolbars
    // are Toolbar, so swapping slots 2 and 3 still compiles.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (ProgressBar) bindings[4]
        , (RecyclerView) bindings[5]
        , (Toolbar) bindings[3]
        , (Toolbar) bindings[2]
        );
    ((CoordinatorLayout) bindings[0]).setTag(null);
    // This tag lets the binding be looked up again from its root view.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Bit 0x1 keeps hasPendingBindings true until the first executeBindings.
        this.mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // With no variables there is nothing to bind, so a pass only clears the flag and ends the
    // pending state.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
