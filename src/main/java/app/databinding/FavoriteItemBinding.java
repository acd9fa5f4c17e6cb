/*
 * Binds a favourite row to a nullable UiEpisode, writing its title to a TextView and loading its
 * image URL into an ImageView through ViewHelpers.loadImage, with a Lottie heart view reached by
 * id. setEpisode, or setVariable with id 5, stores the episode, sets dirty bit 0 and schedules a
 * rebind; executeBindings takes and clears the flags under the lock and, if bit 0 or bit 1 was
 * set, reads and applies both values in one pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.syrotix.minipod.R;
import com.syrotix.minipod.data.model.UiEpisode;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.ViewHelpers;

public class FavoriteItemBinding extends FavoriteItemBaseBinding {

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // The heart view is the only id-mapped view, in slot 3; slot 0 is the root and slots 1 and
        // 2 are the tagged image and title.
        viewIds.put(R.id.favorite_vh_heart_ImageView, 3);
    }

    // bit 0: episode changed, bit 1: rebind everything
    public long mDirtyFlags = -1L; 

    public FavoriteItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, two tagged views and the heart.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private FavoriteItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (LottieAnimationView) bindings[3],
                (ImageView) bindings[1]);
        // The heart view keeps its tag; only the tagged title, image and root are cleared.
        this.titleTextView.setTag(null);
        this.imageView.setTag(null);
        final ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 1 makes the first pass run and clear both views even if no episode arrives.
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
                    // A null episode leaves both values null, which empties the title and passes a
                    // null URL to loadImage.
                    if ((episode) != ((null))) {
                    EpisodeTitle = episode.getTitle();
                    EpisodeIconUrl = episode.getImageUrl();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleTextView, EpisodeTitle);
            ViewHelpers.loadImage(imageView, EpisodeIconUrl);
        }
    }
}
