/*
 * Updates a row's play icon once the currently playing guid is known. If it is this row's episode,
 * the icon becomes a pause button wired to PlayPauseClickListener with kind 1; otherwise the
 * holder shows its play button.
 */
package app.podcast.jobs;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.syrotix.minipod.data.model.Episode;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class PlaybackStateHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final Episode episode;
    public final PodcastAdapter.PodcastViewHolder holder;

    public Unit invoke(Object it) {
        this.invoke((String)it);
        return Unit.INSTANCE;
    }


    public PlaybackStateHandler(Episode episode, PodcastAdapter.PodcastViewHolder holder) {
        super(1);
        this.episode=episode;
        this.holder=holder;
    }

    public void invoke(String it) {
        // Compares against the episode captured at construction rather than the one the binding
        // holds now.
        if (Intrinsics.areEqual(it, this.episode.getGuid())) {
            this.holder.binding.playedIcon.setImageResource(com.syrotix.minipod.R.drawable.ic_baseline_pause_circle_24);
            this.holder.binding.playedIcon.setOnClickListener(new PlayPauseClickListener(this.holder,1));
        } else {
            this.holder.showPlayButton();
        }

        // Runs after either branch, so the icon is enabled whatever guid arrives, null included.
        this.holder.binding.playedIcon.setEnabled(true);

    }
}
