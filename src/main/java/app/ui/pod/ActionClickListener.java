/*
 * Routes one View click to one of several behaviours chosen by the constructor: toggling the
 * favourite heart in the bottom player, opening a genre from the dashboard, or passing the bound
 * episode or search podcast to a callback. Each constructor stores a fixed action code with a
 * target and an argument. onClick casts them back according to that code. A code with no matching
 * case makes the click do nothing.
 */
package app.ui.pod;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.airbnb.lottie.LottieAnimationView;
import com.syrotix.minipod.data.ITunesGenre;
import com.syrotix.minipod.data.model.Episode;
import com.syrotix.minipod.data.model.UiEpisode;
import com.syrotix.minipod.data.network.PodcastResponse;
import com.syrotix.minipod.ui.activity.BottomPlayer;
import com.syrotix.minipod.ui.dashboard.DashboardFragment;

import app.podcast.jobs.PodcastAdapter;
import app.search.PodcastAdapter.SearchViewHolder;

import kotlin.jvm.functions.Function1;

import java.util.Objects;

/**
 * One click listener for four screens. The constructor used fixes action, and action decides how
 * target and argument are cast in onClick.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Set once per constructor: 0 toggles the favourite, 1 opens a genre, 2 handles an episode row
     * and 4 handles a search row.
     */
    public final int action;
    /**
     * Their runtime types must match the action code, because onClick casts them without checks
     * and a mismatch throws ClassCastException.
     */
    public final Object target, argument;

    public ActionClickListener(BottomPlayer bottomPlayer, LottieAnimationView it) {
        action = 0;
        target = bottomPlayer;
        argument = it;
    }

    public ActionClickListener(DashboardFragment dashboardFragment, ITunesGenre iTunesGenre) {
        action = 1;
        target = dashboardFragment;
        argument = iTunesGenre;
    }

    public ActionClickListener(PodcastAdapter.PodcastViewHolder podcastViewHolder, Function1 cb) {
        action = 2;
        target = podcastViewHolder;
        argument = cb;
    }

    public ActionClickListener(SearchViewHolder searchViewHolder, Function1 cb) {
        action = 4;
        target = searchViewHolder;
        argument = cb;
    }

    /**
     * 一个点击监听器， 根据不同的类别的动作绑定
     * <p>
     * Called when a view has been clicked.
     */
    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                BottomPlayer player = (BottomPlayer) target;
                LottieAnimationView favouriteView = (LottieAnimationView) argument;
                UiEpisode episode = player.currentEpisode;
                // Only a non-null, unsubscribed episode is refused. With no current episode the
                // animation below still plays, but no flag changes and no job starts.
                if (episode != null && !episode.getSubscribed()) {
                    Toast.makeText(favouriteView.getContext(),
                            "Only episodes from subscribed podcasts can be marked as favorite", Toast.LENGTH_LONG).show();
                } else {
                    // play the animation forwards when not yet marked, backwards otherwise
                    favouriteView.setSpeed(favouriteView.getProgress() == 0.0F ? 1.0F : -1.0F);
                    favouriteView.playAnimation();
                    // Re-reads the player's current episode, so the null check below covers both
                    // the toggle and the job.
                    UiEpisode current = player.currentEpisode;
                    if (current != null) {
                        // The in-memory flag flips before the job launches, so the job receives
                        // the already toggled episode.
                        current.setFavourite(!current.getFavourite());
                        PodViewModel viewModel = player.getViewModel();
                        // Throws before any job launches if the player has no view model, after
                        // the flag has already flipped.
                        Objects.requireNonNull(viewModel);
                        // Runs in the view model's scope, so the job is cancelled when that view
                        // model is cleared, not when the view goes away.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (scope, continuation) -> new ChangeFavoriteJob(viewModel, current).run(continuation));
                    }
                }
                return;
            }
            case 1: {
                DashboardFragment fragment = (DashboardFragment) target;
                ITunesGenre genre = (ITunesGenre) argument;
                fragment.navigateToGenre(genre);
                return;
            }
            case 2: {
                PodcastAdapter.PodcastViewHolder holder = (PodcastAdapter.PodcastViewHolder) target;
                Function1 onEpisodeClick = (Function1) argument;
                // Read from the row's binding at click time, so a rebound row passes its new
                // episode. An unbound row ignores the click.
                Episode episode = holder.binding.episode;
                if (episode != null) {
                    onEpisodeClick.invoke(episode);
                }
                return;
            }
            case 4: {
                SearchViewHolder holder = (SearchViewHolder) target;
                Function1 onClick = (Function1) argument;
                // Same as the episode row: the podcast bound at click time is passed on, and a row
                // with no podcast ignores the click.
                PodcastResponse.ItunesPodcast itunesPodcast = holder.binding.podcast;
                if (itunesPodcast != null) {
                    onClick.invoke(itunesPodcast);
                    return;
                }
                return;
            }
            default:
                return;
        }
    }
}
