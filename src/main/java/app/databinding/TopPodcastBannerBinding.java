/*
 * Binds a banner to a nullable TopPodcastParcelized: artist and summary go to their own text
 * views, the podcast name goes to the bottom-bar text, and the image URL is loaded into an
 * ImageView this class adds to the base fields. setTopPodcast, or setVariable with id 4, stores
 * the value, sets dirty bit 0 and schedules a rebind; executeBindings snapshots and clears the
 * flags under the lock and applies all four values when bit 0 or bit 1 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrotix.minipod.R;
import com.syrotix.minipod.data.model.TopPodcastParcelized;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.ViewHelpers;

public class TopPodcastBannerBinding extends TopPodcastBannerBaseBinding {


    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Only the views in slots 5 and 6 are found by id; slots 1 to 4 are tagged views and slot
        // 0 is the root.
        viewIds.put(R.id.banner_object_constrain_layout, 5);
        viewIds.put(R.id.banner_object_image, 6);
    }

    // bit 0: top podcast changed, bit 1: rebind everything
    public long mDirtyFlags = -1L; 
    /**
     * Declared here, not in the base, and assigned from slot 2 after the super call, since a final
     * field must be set in the constructor.
     */
    @NonNull
    public final ImageView imageView;

    public TopPodcastBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private TopPodcastBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 is passed as the bottom CardView, which the base does not keep, and slot 5
        // becomes bannerLayout.
        super(bindingComponent, root, 0, (TextView) bindings[4], (ConstraintLayout) bindings[5],
                (TextView) bindings[3], (CardView) bindings[6], (TextView) bindings[1]);
        // The id-mapped banner layout and card keep their tags; the tagged texts, root and image
        // are cleared.
        this.artistTextView.setTag(null);
        this.summaryTextView.setTag(null);
        this.topPodcastBottomBarTextView.setTag(null);
        final FrameLayout mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);
        this.imageView = (ImageView) bindings[2];
        this.imageView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 1 forces the first pass to write all four views even before any podcast is set.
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
        if (4 == variableId) {
            setTopPodcast((TopPodcastParcelized) variable);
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
    public void setTopPodcast(@Nullable TopPodcastParcelized topPodcast) {
        this.topPodcast = topPodcast;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setTopPodcast that lands during the view writes
            // marks another pass instead of being lost.
            mDirtyFlags = 0;
        }
                    java.lang.String TopPodcastArtist = null;
                    java.lang.String TopPodcastSummary = null;
                    java.lang.String TopPodcastName = null;
                    java.lang.String TopPodcastImageUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {
                    // With a null podcast all four values stay null, so the texts are cleared and
                    // loadImage receives a null URL.
                    if ((topPodcast) != ((null))) {
                    TopPodcastSummary = topPodcast.getSummary();
                    TopPodcastName = topPodcast.getName();
                    TopPodcastImageUrl = topPodcast.getImageUrl();
                    TopPodcastArtist = topPodcast.getArtist();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.artistTextView, TopPodcastArtist);
            TextViewBindingAdapter.setText(this.summaryTextView, TopPodcastSummary);
            TextViewBindingAdapter.setText(this.topPodcastBottomBarTextView, TopPodcastName);

                    ViewHelpers.loadImage(this.imageView, TopPodcastImageUrl);
        }
    }
}
