/*
 * Binds a download row to a nullable UiEpisode, showing its title and loading its image URL
 * through ViewHelpers.loadImage. The delete icon and progress bar are found by id through viewIds,
 * the other views by binding tag. setEpisode sets dirty bit 0 and schedules a rebind;
 * executeBindings snapshots and clears the flags, reads both values only when bit 0 or bit 1 is
 * set, and writes them to the views in the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.ViewHelpers;
import com.syrotix.minipod.R;
import com.syrotix.minipod.data.model.UiEpisode;

public class DownloadItemBinding extends DownloadItemBaseBinding  {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Slots 3 and 4 come from ids; slots 0 to 2 are left for views found by binding tag.
        viewIds.put(R.id.download_vh_delete_ImageView, 3);
        viewIds.put(R.id.progressBar, 4);
    }

    // bit 0: episode changed, bit 1: rebind everything
    public long mDirtyFlags = -1L; 

    public DownloadItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private DownloadItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[2], (ImageView) bindings[1],
                (ProgressBar) bindings[4]);
        // Tags are cleared on the title, icon and root views; the views reached through viewIds
        // are left as they are.
        this.titleTextView.setTag(null);
        this.iconImage.setTag(null);
        final ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 1 makes the first pass write the views even if no episode is ever set.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 carries the episode; any other id returns false.
        if (5 == variableId) {
            setEpisode((UiEpisode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setEpisode(@Nullable UiEpisode episode) {
        this.episode = episode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
                    java.lang.String EpisodeTitle = null;
                    java.lang.String EpisodeIconUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {
                    // With a null episode both values stay null, so the pass clears the title text
                    // and passes a null URL to loadImage.
                    if ((episode) != ((null))) {
                    EpisodeTitle = episode.getTitle();
                    EpisodeIconUrl = episode.getImageUrl();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleTextView, EpisodeTitle);
            ViewHelpers.loadImage(this.iconImage, EpisodeIconUrl);
        }
    }
}
