/*
 * Receives the guid of the episode the player reports as playing and decides what the row's play
 * button does. If that guid matches the row's episode, playback resumes through the activity's
 * media controller. Otherwise the row's episode is handed to the player listener to be selected.
 * PlayPauseClickListener creates this handler and passes it to the holder's requestPlayingGuid.
 */
package app.podcast.jobs;

import android.media.session.MediaController;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.syrotix.minipod.data.model.Episode;
import com.syrotix.minipod.ui.activity.PodActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class PlayOrSelectHandler extends Lambda implements Function1 {
     public final PodcastAdapter.PodcastViewHolder holder;

    public Object invoke(Object arg) {
        this.invoke((String)arg);
        return Unit.INSTANCE;
    }

    public PlayOrSelectHandler(PodcastAdapter.PodcastViewHolder holder) {
        super(1);
        this.holder=holder;
    }

    public void invoke(String guid) {
        Episode episode = this.holder.binding.episode;
        // A row with no bound episode is compared against null, so a null guid from the player
        // counts as a match and leads to the play call.
        if (Intrinsics.areEqual(guid, episode == null ? null : episode.getGuid())) {
            // The player listener is cast to PodActivity, so any other implementation fails with
            // ClassCastException; a missing controller or missing transport controls skips the
            // play call.
            MediaController mediaController = ((PodActivity)this.holder.playerListener).getMediaController();
            if (mediaController != null) {
                MediaController.TransportControls transportControls = mediaController.getTransportControls();
                if (transportControls != null) {
                    transportControls.play();
                }
            }
        } else {
            // The episode is read again from the binding; if none is bound, nothing is selected.
            Episode current = this.holder.binding.episode;
            if (current != null) {
                this.holder.playerListener.onPodcastSelected(current.getGuid());
            }
        }
    }

}
