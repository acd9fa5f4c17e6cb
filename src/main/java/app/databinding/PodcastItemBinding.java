/*
 * Binds one TopPodcast to a list row, writing its image URL, name and artist into the row's views.
 * setPodcast stores the podcast and sets dirty bit 0x1, while invalidateAll sets bit 0x2, and both
 * schedule a rebind. executeBindings then reads the podcast once and updates all three views
 * whenever either bit is set.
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

public class PodcastItemBinding extends PodcastItemBaseBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the card is found by id, in slot 4. Slots 0 to 3 (container, image, name, artist) are
    // found by their binding tags, for five slots in all.
    sViewsWithIds.put(R.id.img_card, 4);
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

  public long mDirtyFlags = -1L;

  public PodcastItemBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private PodcastItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (CardView) bindings[4]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.image = (ImageView) bindings[1];
    // Clearing the binding tags that the layout set leaves each view's plain tag free once the
    // view has been mapped.
    this.image.setTag(null);
    this.container.setTag(null);
    this.artistTextView.setTag(null);
    this.nameTextView.setTag(null);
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
    java.lang.String podcastImageUrl = null;
    java.lang.String podcastName = null;
    java.lang.String podcastArtist = null;

    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    TopPodcast podcast = mPodcast;
    // Bit 0x1 (new podcast) and bit 0x2 (full invalidation) each refresh the whole row. With a
    // null podcast the three values stay null and are still passed to the views.
    if ((dirtyFlags & 0x3L) != 0) {
        if (podcast != null) {
            // read podcast.imageUrl
            podcastImageUrl = podcast.getImageUrl();
            // read podcast.name
            podcastName = podcast.getName();
            // read podcast.artist
            podcastArtist = podcast.getArtist();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        ViewHelpers.loadImage(this.image, podcastImageUrl);
        TextViewBindingAdapter.setText(this.artistTextView, podcastArtist);
        TextViewBindingAdapter.setText(this.nameTextView, podcastName);
    }
  }
}
