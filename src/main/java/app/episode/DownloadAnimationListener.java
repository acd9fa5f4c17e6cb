/*
 * Stops a Lottie download animation partway through and tints it according to the episode's
 * download status. On each animator frame it checks whether the animated fraction is within 0.01
 * of 0.59. If it is, it reads the fragment's current episode. For Downloaded or None status it
 * applies a colour and cancels the animation, which leaves the view held near that frame. Any
 * other status lets the animation keep running.
 */
package app.episode;

import android.animation.ValueAnimator;

import com.airbnb.lottie.LottieAnimationView;
import com.syrotix.minipod.R;
import com.syrotix.minipod.data.model.Episode;
import com.syrotix.minipod.data.model.UiEpisode;
import com.syrotix.minipod.ui.episode.EpisodeFragment2;

import kotlin.jvm.internal.Intrinsics;

import app.ui.ViewHelpers;

/**
 * Recolours the Lottie view and stops it once the animation passes about 59%. The colour depends on
 * the episode's current download status.
 */
public final class DownloadAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final LottieAnimationView lottieView;
    public final EpisodeFragment2 episodeFragment;

    public DownloadAnimationListener(EpisodeFragment2 episodeFragment2, LottieAnimationView view) {
        this.episodeFragment = episodeFragment2;
        this.lottieView = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        EpisodeFragment2 episodeFragment2 = episodeFragment;
        LottieAnimationView animationView = lottieView;
        Intrinsics.checkNotNullParameter(episodeFragment2, "this$0");
        Intrinsics.checkNotNullParameter(animationView, "$this_apply");
        // The window is open, so a fraction of 0.585 matches (0.005 away) but 0.57 does not (0.02
        // away).
        if (((double) Math.abs(valueAnimator.getAnimatedFraction() - 0.59f)) < 0.01d) {
            UiEpisode episode = episodeFragment2.episode;
            // A missing episode gives a null status, which matches neither the Downloaded check
            // here nor the None check below.
            Episode.DownloadStatus downloadStatus = episode == null ? null : episode.getDownloadStatus();
            Episode.DownloadStatus downloadStatus2 = Episode.DownloadStatus.Downloaded;
            if (downloadStatus == downloadStatus2) {
                ViewHelpers.applyLottieColor(animationView, R.color.teal_700);
                animationView.cancelAnimation();
            }
        }
        // This is the same window test, here for the None status, which gets the accent colour
        // instead of teal.
        if (Math.abs(valueAnimator.getAnimatedFraction() - 0.59f) < 0.01d) {
            UiEpisode episode2 = episodeFragment2.episode;
            Episode.DownloadStatus downloadStatus3 = episode2 != null ? episode2.getDownloadStatus() : null;
            Episode.DownloadStatus downloadStatus4 = Episode.DownloadStatus.None;
            if (downloadStatus3 == downloadStatus4) {
                ViewHelpers.applyLottieColor(animationView, R.color.player_accent);
                animationView.cancelAnimation();
            }
        }
    }
}
