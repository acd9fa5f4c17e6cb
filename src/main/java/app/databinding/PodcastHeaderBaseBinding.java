/*
 * Subclasses must implement setPodcast, the one abstract method; the constructor here only records
 * view references after setting up ViewDataBinding. It receives eleven views but keeps nine: the
 * cover CardView and the search ImageView are accepted and not stored, so nothing reaches them
 * through this base.
 */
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
 * Base for a podcast header bound to a nullable Podcast, holding the cards, images, texts, favourite
 * animation, edit field and progress bar.
 */
public abstract class PodcastHeaderBaseBinding extends ViewDataBinding {

    /**
     * Public and mutable; nothing in this class reads it, so any view update depends on the
     * subclass's setPodcast.
     */
    @Nullable
    public Podcast podcast;
    @NonNull
    public final CardView searchCardView;
    @NonNull
    public final ImageView coverImageView;
    @NonNull
    public final TextView feedDescriptionTextView;
    @NonNull
    public final TextView lastPlayedTextView;
    @NonNull
    public final ImageView sortButton;
    @NonNull
    public final LottieAnimationView favoriteAnimation;
    @NonNull
    public final TextView feedTitleTextView;
    @NonNull
    public final EditText editText;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * @param bindingComponent The binding components.
     * @param view        The view hierarchy that we will bind to.
     */
    public PodcastHeaderBaseBinding(@Nullable Object bindingComponent, @NonNull View view,
                                  int localFieldCount, @NonNull CardView searchCardView,
                                  @NonNull ImageView coverImageView, @NonNull CardView coverCardView,
                                  @NonNull TextView feedDescriptionTextView, @NonNull TextView lastPlayedTextView,
                                  @NonNull ImageView sortButton, @NonNull LottieAnimationView favoriteAnimation,
                                  @NonNull TextView feedTitleTextView, @NonNull EditText editText,
                                  @NonNull ImageView searchButton, @NonNull ProgressBar progressBar) {
        super(bindingComponent, view, localFieldCount);
        this.searchCardView = searchCardView;
        // coverCardView is skipped between these two assignments; only the image inside it is
        // kept.
        this.coverImageView = coverImageView;
        this.feedDescriptionTextView = feedDescriptionTextView;
        this.lastPlayedTextView = lastPlayedTextView;
        this.sortButton = sortButton;
        this.favoriteAnimation = favoriteAnimation;
        this.feedTitleTextView = feedTitleTextView;
        // searchButton is skipped here; the search CardView above is kept but its button is not.
        this.editText = editText;
        this.progressBar = progressBar;
    }


    /**
     * A null podcast is allowed by the annotation.
     */
    public abstract void setPodcast(@Nullable Podcast podcast);

}
