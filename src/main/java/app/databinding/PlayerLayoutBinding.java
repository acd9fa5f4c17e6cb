/*
 * Abstract base that keeps public final references to the player screen's views: the root and
 * motion layouts, a second FrameLayout named getClickLayout, Lottie buffer, play, rewind, forward
 * and favourite views, the podcast images, the seek and progress bars, and the title, elapsed
 * time, remaining time, speed, queue, timer and settings controls. Its constructor accepts 23
 * views but stores only 20; the guideline, the CardView around the big image and the settings
 * LinearLayout are taken as arguments and not kept.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class PlayerLayoutBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout getClickLayout;
    @NonNull
    public final MotionLayout motionLayout;
    @NonNull
    public final FrameLayout rootLayout;
    /**
     * Buffer, favourite, forward, play and rewind are typed as LottieAnimationView, so they expose
     * Lottie's animation calls directly.
     */
    @NonNull
    public final LottieAnimationView playerBuffer;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final LottieAnimationView favoriteButton;
    @NonNull
    public final LottieAnimationView forwardButton;
    @NonNull
    public final LottieAnimationView playButton;
    @NonNull
    public final ImageView podcastImage;
    @NonNull
    public final ImageView podcastImageBig;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final ImageView queueButton;
    @NonNull
    public final LottieAnimationView rewindButton;
    /**
     * The seek bar and the progress bar are separate fields; nothing here links their values.
     */
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextView speedTextView;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final ImageView settingsMenuButton;
    @NonNull
    public final ImageView timerButton;
    @NonNull
    public final TextView timePlayedTextView;
    @NonNull
    public final TextView timeRemainingTextView;


    /**
     * Parameters keep the layout's view order, which PlayerFragmentBinding matches when it passes
     * its slots; adding or moving a view means changing both argument lists together.
     */
    public PlayerLayoutBinding(@Nullable Object bindingComponent,
                                  @NonNull View root,
                                  int localFieldCount,
                                  @NonNull FrameLayout getClickLayout,
                                  @NonNull MotionLayout motionLayout,
                                  @NonNull FrameLayout rootLayout,
                                  @NonNull LottieAnimationView playerBuffer,
                                  @NonNull ImageView closeBottomSheet,
                                  @NonNull LottieAnimationView favoriteButton,
                                  @NonNull LottieAnimationView forwardButton,
                                  @NonNull Guideline playerGuidelineMiddle,
                                  @NonNull LottieAnimationView playButton,
                                  @NonNull ImageView podcastImage,
                                  @NonNull ImageView podcastImageBig,
                                  @NonNull CardView playerPodcastImageBigCard,
                                  @NonNull ContentLoadingProgressBar progressBar,
                                  @NonNull ImageView queueButton,
                                  @NonNull LottieAnimationView rewindButton,
                                  @NonNull SeekBar seekBar,
                                  @NonNull LinearLayout playerSettingsCardView,
                                  @NonNull TextView speedTextView,
                                  @NonNull TextView titleTextView,
                                  @NonNull ImageView settingsMenuButton,
                                  @NonNull ImageView timerButton,
                                  @NonNull TextView timePlayedTextView,
                                  @NonNull TextView timeRemainingTextView) {
        super(bindingComponent, root, localFieldCount);
        this.getClickLayout = getClickLayout;
        this.motionLayout = motionLayout;
        this.rootLayout = rootLayout;
        this.playerBuffer = playerBuffer;
        // The parameter named closeBottomSheet is exposed as closeButton.
        this.closeButton = closeBottomSheet;
        this.favoriteButton = favoriteButton;
        this.forwardButton = forwardButton;
        // The guideline argument between forwardButton and playButton is not stored.
        this.playButton = playButton;
        this.podcastImage = podcastImage;
        // The CardView around the big image is not kept, so only the image itself is reachable.
        this.podcastImageBig = podcastImageBig;
        this.progressBar = progressBar;
        this.queueButton = queueButton;
        this.rewindButton = rewindButton;
        this.seekBar = seekBar;
        // The settings LinearLayout argument is skipped here, so callers reach the speed text but
        // not its container.
        this.speedTextView = speedTextView;
        this.titleTextView = titleTextView;
        this.settingsMenuButton = settingsMenuButton;
        this.timerButton = timerButton;
        this.timePlayedTextView = timePlayedTextView;
        // Every stored field is final and set once here, so the references cannot be swapped after
        // construction.
        this.timeRemainingTextView = timeRemainingTextView;
    }


}
