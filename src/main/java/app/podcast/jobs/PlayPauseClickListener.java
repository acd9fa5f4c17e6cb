/*
 * Drives a row's play and pause icon with one listener class chosen by kind. The play branch asks
 * the view holder for the currently playing guid. PlayOrSelectHandler then either resumes playback
 * or selects the row's episode. The pause branch pauses directly through the media controller of
 * the PodActivity behind the holder's player listener.
 */
package app.podcast.jobs;

import android.media.session.MediaController;
import android.view.View;

import com.syrotix.minipod.ui.activity.PodActivity;

import kotlin.jvm.internal.Intrinsics;

    public final class PlayPauseClickListener implements android.view.View.OnClickListener {
        public final PodcastAdapter.PodcastViewHolder owner;
        public final int kind;
            // 0 starts playback, any other value pauses it

        public PlayPauseClickListener(PodcastAdapter.PodcastViewHolder viewHolder, int kind) {
            this.kind = kind;
            this.owner = viewHolder;
        }

        public final void onClick(View view) {
            switch(this.kind){
                case 0:
                {
                    PodcastAdapter.PodcastViewHolder it = owner;
                    Intrinsics.checkNotNullParameter(it, "this$0");
                    // Play is not issued here; the result depends on the guid the holder reports,
                    // so tapping a row whose episode is not the one playing selects it instead of
                    // resuming.
                    it.requestPlayingGuid(new PlayOrSelectHandler(it));
                    break;
                }
                default:
                {
                    PodcastAdapter.PodcastViewHolder it = owner;
                    Intrinsics.checkNotNullParameter(it, "this$0");
                    // The player listener must be a PodActivity or the cast fails; a missing
                    // controller or missing transport controls makes the click do nothing.
                    MediaController mediaController = ((PodActivity)it.playerListener).getMediaController();
                    if (mediaController != null) {
                        MediaController.TransportControls transportControls = mediaController.getTransportControls();
                        if (transportControls != null) {
                            transportControls.pause();
                        }
                    }
                break;
                }
            }


        }
    }
