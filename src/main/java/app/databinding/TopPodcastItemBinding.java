/*
 * Binds one TopPodcast to a card, writing its summary, image URL, name and artist into the card's
 * views. setPodcast sets dirty bit 0x1 and invalidateAll sets 0x2, each scheduling a rebind.
 * executeBindings takes and clears the bits under the lock, then reads the podcast and refreshes
 * all four views if either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.syrotix.minipod.R;
import com.syrotix.minipod.data.model.TopPodcast;

import app.ui.ViewHelpers;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class TopPodcastItemBinding extends TopPodcastItemBaseBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the card is found by id, in slot 5. Slot 0 is the root, and slots 1 to 4 (image, name,
    // artist, summary) are found by binding tags, for six slots in all.
    sViewsWithIds.put(R.id.cardView, 5);
  }

  public final ImageView image;

  @Override
  public void setPodcast(com.syrotix
      .minipod.data.model.TopPodcast podcast) {
    this.mPodcast = podcast;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Variable id 4 is the one setVariable accepts. This call notifies any property-change
    // listeners registered on the binding.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  /**
   * Set to -1 (all bits set) when the fields are initialised, after the base constructor returns.
   * The constructor then narrows it to 0x2 through invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public TopPodcastItemBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private TopPodcastItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (CardView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        );
    this.artistTextView.setTag(null);
    this.summaryTextView.setTag(null);
    this.nameTextView.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.image = (ImageView) bindings[1];
    this.image.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (4 == variableId) {
      setPodcast((TopPodcast) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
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
    long dirtyFlags = 0;
    java.lang.String podcastSummary = null;
    java.lang.String podcastImageUrl = null;
    java.lang.String podcastName = null;
    java.lang.String podcastArtist = null;

    // Copying and clearing the flags in one locked step means a setPodcast that arrives during the
    // update sets a new bit and schedules another pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    TopPodcast podcast = mPodcast;
    // With a null podcast the four values stay null and are still passed to the views.
    if ((dirtyFlags & 0x3L) != 0) {
        if (podcast != null) {
            // read podcast.summary
            podcastSummary = podcast.getSummary();
            // read podcast.imageUrl
            podcastImageUrl = podcast.getImageUrl();
            // read podcast.name
            podcastName = podcast.getName();
            // read podcast.artist
            podcastArtist = podcast.getArtist();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.artistTextView, podcastArtist);
        TextViewBindingAdapter.setText(this.summaryTextView, podcastSummary);
        TextViewBindingAdapter.setText(this.nameTextView, podcastName);
        ViewHelpers.loadImage(this.image, podcastImageUrl);
    }
  }
}
