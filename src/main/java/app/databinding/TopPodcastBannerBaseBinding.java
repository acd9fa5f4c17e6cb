/*
 * Abstract base for a top-podcast banner that keeps the artist, summary and bottom-bar TextViews
 * and the banner ConstraintLayout, with a public nullable TopPodcastParcelized that subclasses set
 * through setTopPodcast. The constructor takes a bottom CardView as well but does not store it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.syrotix.minipod.data.model.TopPodcastParcelized;

public abstract class TopPodcastBannerBaseBinding extends ViewDataBinding {

    /**
     * TopPodcastBannerBinding fills the artist, summary and bottom-bar texts and an image from
     * this object when it rebinds.
     */
    @Nullable
    public TopPodcastParcelized topPodcast;
    @NonNull
    public final TextView artistTextView;
    @NonNull
    public final ConstraintLayout bannerLayout;
    @NonNull
    public final TextView summaryTextView;
    @NonNull
    public final TextView topPodcastBottomBarTextView;

    /**
     * @param bindingComponent The binding components.
     * @param view        The view hierarchy that we will bind to.
     */
    public TopPodcastBannerBaseBinding(@Nullable Object bindingComponent, @NonNull View view,
                                  int localFieldCount, @NonNull TextView artistTextView, @NonNull ConstraintLayout bannerLayout,
                                  @NonNull TextView summaryTextView, @NonNull CardView topPodcastBottomCard,
                                  @NonNull TextView topPodcastBottomBarTextView) {
        super(bindingComponent, view, localFieldCount);
        this.artistTextView = artistTextView;
        this.bannerLayout = bannerLayout;
        this.summaryTextView = summaryTextView;
        this.topPodcastBottomBarTextView = topPodcastBottomBarTextView;
    }


    /**
     * Null is allowed; the shown subclass then clears all three texts.
     */
    public abstract void setTopPodcast(@Nullable TopPodcastParcelized topPodcast);

}
