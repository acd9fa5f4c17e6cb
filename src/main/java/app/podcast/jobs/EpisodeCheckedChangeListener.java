/*
 * Keeps an adapter's set of selected episodes in step with one row's checkbox: checking adds the
 * episode bound to the view holder to the adapter's selectedEpisodes set, and unchecking removes
 * it.
 */
package app.podcast.jobs;

import android.widget.CompoundButton;

import com.syrotix.minipod.data.model.Episode;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class EpisodeCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final PodcastAdapter.PodcastViewHolder holder;
    public final PodcastAdapter adapter;

    public EpisodeCheckedChangeListener(PodcastAdapter.PodcastViewHolder podcastViewHolder, PodcastAdapter adapter) {
        this.holder=podcastViewHolder;
        this.adapter=adapter;
    }

    public final void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {
        PodcastAdapter.PodcastViewHolder holder = this.holder;
        PodcastAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "this$1");
        // The episode is read from the holder's binding when the box changes, not at construction,
        // so it acts on whatever episode the row shows at that moment; a row with no bound episode
        // leaves the set unchanged.
        Episode episode = holder.binding.episode;
        if (episode != null) {
            if (isChecked) {
                Set<Episode> selectedEpisodes = adapter.selectedEpisodes;
                Intrinsics.checkNotNull(episode);
                // Adding an episode already in the set, or removing one that is absent, leaves the
                // set as it was, so repeated events change nothing.
                selectedEpisodes.add(episode);
            } else {
                Set<Episode> selectedEpisodes = adapter.selectedEpisodes;
                Intrinsics.checkNotNull(episode);
                selectedEpisodes.remove(episode);
            }

        }
    }
}
