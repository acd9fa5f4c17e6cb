/*
 * Shows one episode in a sheet. setEpisode, or setVariable with id 5, stores the episode, sets
 * dirty bit 0x1 and schedules a rebind. executeBindings later reads the title, description and
 * image URL and writes them to the title, description and image views. Bit 0x2, set by
 * invalidateAll, forces the same refresh without a new episode, while the buttons and download
 * views are only located here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.syrotix.minipod.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.ViewHelpers;

public class EpisodeSheetBinding extends EpisodeSheetBaseBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewIndexes = new android.util.SparseIntArray();

    static {
        // Slots 1 to 3 (image, title, description) are not listed because mapBindings finds them
        // through layout tags, which the constructor then clears; with the root in slot 0 the
        // array has nine slots.
        sViewIndexes.put(R.id.episode_close_bottomSheet, 4);
        sViewIndexes.put(R.id.episode_play_imageView, 5);
        sViewIndexes.put(R.id.episode_download_imageView, 6);
        sViewIndexes.put(R.id.episode_share_imageView, 7);
        sViewIndexes.put(R.id.episode_download_percentage_textView, 8);
    }

    public long mDirtyFlags = -1L;

    public EpisodeSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewIndexes));
    }

    private EpisodeSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes to descriptionView and slot 2 to titleView, matching the base constructor's
        // order rather than slot order.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (com.airbnb.lottie.LottieAnimationView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[2]
        );
        this.descriptionView.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 keeps a full refresh distinct from 0x1, a newly set episode; executeBindings
            // accepts either.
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
        // The field is assigned before the flag is raised, so the scheduled pass reads this
        // episode.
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
        boolean variableSet = true;
        if (5 == variableId) {
            // A value that is not a UiEpisode fails this cast with ClassCastException; any id
            // other than 5 returns false and leaves the episode unchanged.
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
        // Copies and clears the flags in one locked step, so a setEpisode arriving during binding
        // raises a fresh bit and gets its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syrotix.minipod.data.model.UiEpisode episode = this.episode;
        java.lang.String strDescription = null;
        java.lang.String strImageUrl = null;
        java.lang.String strValueTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null episode all three strings stay null and are still passed to the views
            // below.
            if (episode != null) {
                // read episode.title
                strValueTitle = episode.getTitle();
                // read episode.description
                strDescription = episode.getDescription();
                // read episode.imageUrl
                strImageUrl = episode.getImageUrl();
            }
        }
        // Example: after setEpisode on an already bound sheet the flags are 0x1, and 0x1 & 0x3 is
        // 1, so all three views refresh; with flags 0 nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewHelpers.setHtmlText(this.descriptionView, strDescription);
            ViewHelpers.loadImage(this.imageView, strImageUrl);
            TextViewBindingAdapter.setText(this.titleView, strValueTitle);
        }
    }
}
