/*
 * A long press on an episode row switches the adapter into selection mode and selects that row's
 * episode. This happens only when the adapter has no selected podcast or the selected podcast is
 * subscribed.
 */
package app.podcast.jobs;

import android.view.View;

import com.syrotix.minipod.data.model.Episode;
import com.syrotix.minipod.data.model.Podcast;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeLongClickListener implements android.view.View.OnLongClickListener {
    public final PodcastAdapter adapter;
    public final PodcastAdapter.PodcastViewHolder holder;

    public EpisodeLongClickListener(PodcastAdapter adapter, PodcastAdapter.PodcastViewHolder holder) {
        this.adapter=adapter;
        this.holder=holder;
    }

    public final boolean onLongClick(View it) {
        PodcastAdapter adapter =  this.adapter;
        PodcastAdapter.PodcastViewHolder holder =  this.holder;
        boolean selectable = false;
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(holder, "this$1");
            Podcast podcast =  adapter.selectedPodcast;
            // A podcast that is set but not subscribed blocks selection, and the long press is
            // then reported as not handled.
            if ( podcast == null ||   podcast.getSubscribed() ) {
                selectable = true;
            }

        if (selectable) {
                adapter.setSelectionMode(true);
                Episode episode = holder.binding.episode;
                // With no episode bound to the row, selection mode still turns on but nothing is
                // added to the set.
                if (episode != null) {
                    adapter.selectedEpisodes.add(episode);
                }

            // Returning true marks the long press as consumed.
            return true;
        } else {
            return false;
        }
    }
}
