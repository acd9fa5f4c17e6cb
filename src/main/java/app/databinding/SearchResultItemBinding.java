/*
 * Binds one search result row. setPodcast, or setVariable with id 3, stores the result, raises bit
 * 0x1 and schedules a rebind. executeBindings writes its artworkUrl100 value to the artwork image
 * and its title and artist name to the two text views. Bit 0x2 from invalidateAll forces the same
 * refresh.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.ViewHelpers;

public class SearchResultItemBinding extends SearchResultItemBaseBinding {

    public long mDirtyFlags = -1L;

    public SearchResultItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes null instead of an id map because every view here, root included, is found by
        // layout tag; the four slots are root, artwork, title and artist.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private SearchResultItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.artworkImage.setTag(null);
        this.titleView.setTag(null);
        this.artistView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full refresh uses 0x2 so it stays distinct from 0x1, a newly set result.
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
    public void setPodcast(@Nullable com.syrotix.minipod.data.network.PodcastResponse.ItunesPodcast podcast) {
        // Stored before flagging so the scheduled pass reads it; null is allowed.
        this.podcast = podcast;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // property id of the podcast variable
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false; a value of the wrong type under id 3 throws at the cast.
        if (3 == variableId) {
            setPodcast((com.syrotix.minipod.data.network.PodcastResponse.ItunesPodcast) variable);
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
        // Snapshots and resets the flags together, so an update made during binding schedules
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imgUrl = null;
        java.lang.String artistViewStringValue = null;
        java.lang.String titleViewStringValue = null;
        com.syrotix.minipod.data.network.PodcastResponse.ItunesPodcast podcast = this.podcast;

        if ((dirtyFlags & 0x3L) != 0) {
            if (podcast != null) {
                // read podcast.artworkUrl100
                imgUrl = podcast.getArtworkUrl100();
                // read podcast.title
                titleViewStringValue = podcast.getTitle();
                // read podcast.artistName
                artistViewStringValue = podcast.getArtistName();
            }
        }
        // Example: a freshly built row has flags 0x2, and 0x2 & 0x3 is nonzero, so all three views
        // are written, with nulls if no result is set yet.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewHelpers.loadImage(this.artworkImage, imgUrl);
            TextViewBindingAdapter.setText(this.titleView, titleViewStringValue);
            TextViewBindingAdapter.setText(this.artistView, artistViewStringValue);
        }
    }
}
