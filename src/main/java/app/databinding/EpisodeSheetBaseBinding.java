package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Declares the episode sheet's close, description, download animation, download percentage, image,
 * play, share and title views as final fields, each assigned once by the constructor. The sheet
 * also keeps the episode it currently shows, which subclasses fill in through setEpisode.
 * Subclasses must pass the mapped views in the constructor's parameter order.
 */
public abstract class EpisodeSheetBaseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView closeButton;
    @NonNull
    public final android.widget.TextView descriptionView;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView downloadAnimation;
    @NonNull
    public final android.widget.TextView downloadPercentageView;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.ImageView playButton;
    @NonNull
    public final android.widget.ImageView shareButton;
    @NonNull
    public final android.widget.TextView titleView;
    /**
     * Last value passed to setEpisode; null until one is set, and null may be set.
     */
    public com.syrotix.minipod.data.model.UiEpisode episode;

    public EpisodeSheetBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView closeButton
            , android.widget.TextView descriptionView
            , com.airbnb.lottie.LottieAnimationView downloadAnimation
            , android.widget.TextView downloadPercentageView
            , android.widget.ImageView imageView
            , android.widget.ImageView playButton
            , android.widget.ImageView shareButton
            , android.widget.TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.descriptionView = descriptionView;
        this.downloadAnimation = downloadAnimation;
        this.downloadPercentageView = downloadPercentageView;
        this.imageView = imageView;
        this.playButton = playButton;
        this.shareButton = shareButton;
        this.titleView = titleView;
    }

    /**
     * The implementation stores the episode and schedules a rebind that copies its title,
     * description and image URL into the views.
     */
    public abstract void setEpisode(@Nullable com.syrotix.minipod.data.model.UiEpisode episode);
}
