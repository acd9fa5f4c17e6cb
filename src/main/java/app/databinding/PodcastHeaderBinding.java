/*
 * Shows a podcast in a header. setPodcast, or setVariable with id 3, stores it, raises bit 0x1 and
 * schedules a rebind. executeBindings reads the feed title, feed description and image URL,
 * sending the title through TextViewBindingAdapter and the description and image through
 * ViewHelpers. The sort icon, subscribe animation, progress bar and search views are only located
 * by id for other code.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.syrotix.minipod.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.ViewHelpers;

/**
 * Binds a podcast's image URL, feed title and feed description into the header views inherited
 * from PodcastHeaderBaseBinding. Bit 0x1 of mDirtyFlags marks a newly set podcast and bit 0x2 a full
 * invalidate.
 */
public class PodcastHeaderBinding extends PodcastHeaderBaseBinding {

    /**
     * Ids fill slots 4 to 11; slots 1 to 3 (the cover, title and description) are found by their
     * layout tags and slot 0 is the root, so mapBindings returns twelve slots.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewIndexes = new android.util.SparseIntArray();

    static {
        sViewIndexes.put(R.id.podcas_Image_card, 4);
        sViewIndexes.put(R.id.podcast_sort_imageView, 5);
        sViewIndexes.put(R.id.podcast_subscribe, 6);
        sViewIndexes.put(R.id.subscription_progressBar, 7);
        sViewIndexes.put(R.id.podcast_last_played_textView, 8);
        sViewIndexes.put(R.id.home_search_cardView, 9);
        sViewIndexes.put(R.id.search_button, 10);
        sViewIndexes.put(R.id.podcast_vh_header_search_editText, 11);
    }

    /**
     * All ones at first, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    public PodcastHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewIndexes));
    }

    private PodcastHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow PodcastHeaderBaseBinding's parameter order; for example slot 9, the
        // search card, is passed first and slot 7, the progress bar, last.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[9]
                , (android.widget.ImageView) bindings[1]
                , (androidx.cardview.widget.CardView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[5]
                , (com.airbnb.lottie.LottieAnimationView) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.EditText) bindings[11]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ProgressBar) bindings[7]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.coverImageView.setTag(null);
        this.feedDescriptionTextView.setTag(null);
        this.feedTitleTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, dropping any pending 0x1; the result is the same because
            // executeBindings tests both bits together.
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
    public void setPodcast(@Nullable com.syrotix.minipod.data.model.Podcast podcast) {
        // Assigned before the flag is raised so the scheduled pass reads this podcast; null is
        // accepted and leads to null values being sent to the header views.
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
        // Any id other than 3 returns false without touching the podcast, telling the caller the
        // variable does not belong to this layout.
        if (3 == variableId) {
            setPodcast((com.syrotix.minipod.data.model.Podcast) variable);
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
        // Reading and resetting the flags under one lock means a setPodcast during this pass
        // leaves a new bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String feedDesc = null;
        java.lang.String feedTitle = null;
        java.lang.String imageUrl = null;
        com.syrotix.minipod.data.model.Podcast podcast = this.podcast;

        if ((dirtyFlags & 0x3L) != 0) {
            if (podcast != null) {
                // read podcast.feedTitle
                feedTitle = podcast.getFeedTitle();
                // read podcast.feedDesc
                feedDesc = podcast.getFeedDesc();
                // read podcast.imageUrl
                imageUrl = podcast.getImageUrl();
            }
        }
        // Example: invalidateAll leaves flags at 0x2, and 0x2 & 0x3 is 2, so the header is redrawn
        // from the current podcast even if setPodcast was never called, in which case every value
        // is null.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewHelpers.loadImage(this.coverImageView, imageUrl);
            ViewHelpers.setHtmlText(this.feedDescriptionTextView, feedDesc);
            TextViewBindingAdapter.setText(this.feedTitleTextView, feedTitle);
        }
    }
}
