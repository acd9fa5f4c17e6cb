/*
 * Binds one queue row. setEpisode, or setVariable with id 5, stores the episode, raises bit 0x1
 * and schedules a rebind. executeBindings then copies the episode's title and image URL into the
 * row's title and image views. The delete, up and down views are only located by id, in slots 3 to
 * 5.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.syrotix.minipod.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.ViewHelpers;

public class QueueItemBinding extends QueueItemBaseBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewIndexes = new android.util.SparseIntArray();

    static {
        // Slot 0 is the root and slots 1 and 2, the image and title, come from layout tags, so the
        // array has six slots.
        sViewIndexes.put(R.id.queue_vh_delete, 3);
        sViewIndexes.put(R.id.queue_vh_up, 4);
        sViewIndexes.put(R.id.queue_vh_down, 5);
    }

    public long mDirtyFlags = -1L;

    public QueueItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewIndexes));
    }

    private QueueItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 goes to downButton and slot 4 to upButton, matching the base constructor's
        // parameter order.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[4]
        );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full refresh, kept apart from 0x1 for a newly set episode.
            mDirtyFlags = 0x2L;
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
    public void setEpisode(@Nullable com.syrotix.minipod.data.model.UiEpisode episode) {
        this.episode = episode;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // property id of the episode variable
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 5 returns false; a non-episode value under id 5 throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (5 == variableId) {
            setEpisode((com.syrotix.minipod.data.model.UiEpisode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags atomically, so a concurrent setEpisode is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syrotix.minipod.data.model.UiEpisode episode = this.episode;
        java.lang.String strValueTitle = null;
        java.lang.String strImageUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (episode != null) {
                // read episode.title
                strValueTitle = episode.getTitle();
                // read episode.imageUrl
                strImageUrl = episode.getImageUrl();
            }
        }
        // Example: flags 0x1 after setEpisode give 0x1 & 0x3 = 1, so image and title refresh; a
        // null episode sends null for both.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewHelpers.loadImage(this.imageView, strImageUrl);
            TextViewBindingAdapter.setText(this.titleView, strValueTitle);
        }
    }
}
