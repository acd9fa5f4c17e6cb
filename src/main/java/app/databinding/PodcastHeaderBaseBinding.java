package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.syrotix.minipod.data.model.Podcast;

/**
 * Base for a podcast item bound to a nullable Podcast, holding the card, images, texts, favourite
 * animation, edit field and progress bar.
 */
public abstract class PodcastHeaderBaseBinding extends ViewDataBinding {

    @Nullable
    public Podcast podcast;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final TextView authorTextView;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final LottieAnimationView favoriteAnimation;
    @NonNull
    public final TextView descriptionTextView;
    @NonNull
    public final EditText editText;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * @param bindingComponent The binding components.
     * @param view        The view hierarchy that we will bind to.
     */
    public PodcastHeaderBaseBinding(@Nullable Object bindingComponent, @NonNull View view,
                                  int localFieldCount, @NonNull CardView cardView,
                                  @NonNull ImageView imageView, @NonNull CardView cardView2,
                                  @NonNull TextView titleTextView, @NonNull TextView authorTextView,
                                  @NonNull ImageView coverImage, @NonNull LottieAnimationView favoriteAnimation,
                                  @NonNull TextView descriptionTextView, @NonNull EditText editText,
                                  @NonNull ImageView imageView2, @NonNull ProgressBar progressBar) {
        // The parameters include two CardViews, three ImageViews and three TextViews. Same-typed
        // ones can be swapped by a caller without a compile error, so the order must be kept
        // exactly.
        super(bindingComponent, view, localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleTextView = titleTextView;
        this.authorTextView = authorTextView;
        this.coverImage = coverImage;
        this.favoriteAnimation = favoriteAnimation;
        this.descriptionTextView = descriptionTextView;
        this.editText = editText;
        this.progressBar = progressBar;
    }


    /**
     * Accepts null, so podcast may be null whenever the views are bound.
     */
    public abstract void setPodcast(@Nullable Podcast PodcastViewData);

}
