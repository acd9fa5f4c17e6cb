/*
 * Reacts each time the view model publishes an episode, deciding whether the bottom player only
 * redraws or switches fully to it. An episode with the same guid as the current one just refreshes
 * the UI, as long as playback is neither idle nor stopped. Otherwise a non-null episode resets
 * progress tracking, duration, playback history and the saved episode, then shows the sheet.
 * Unless the episode is marked initial, playback also starts.
 */
package app.ui.pod;

import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.Observer;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.syrotix.minipod.data.model.UiEpisode;
import com.syrotix.minipod.ui.activity.BottomPlayer;

import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class EpisodeChangeObserver<T> implements Observer<T> {
    public final BottomPlayer player;

    public EpisodeChangeObserver(BottomPlayer bottomPlayer) {
        player = bottomPlayer;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(T t) {
        UiEpisode uiEpisode = (UiEpisode) t;
        PlaybackStateCompat playbackState;
        PlaybackStateCompat playbackState2;
        Logger.debug(Intrinsics.stringPlus("uiEp:0 ", uiEpisode));
        // Null guids compare equal. A null episode therefore counts as the same as a missing
        // current episode, or one without a guid, and takes the refresh branch.
        String guid = uiEpisode == null ? null : uiEpisode.getGuid();
        UiEpisode uiEpisode2 = player.currentEpisode;
        if (Intrinsics.areEqual(guid, uiEpisode2 == null ? null : uiEpisode2.getGuid())) {
            MediaControllerCompat mediaControllerCompat = player.mediaController;
            boolean stopped = false;
            // same episode: only refresh the UI unless playback is idle (0) or stopped (1)
            if (!((mediaControllerCompat == null || (playbackState2 = mediaControllerCompat.getPlaybackState()) == null || playbackState2.getState() != PlaybackStateCompat.STATE_NONE) ? false : true)) {
                MediaControllerCompat mediaControllerCompat2 = player.mediaController;
                if (mediaControllerCompat2 != null && (playbackState = mediaControllerCompat2.getPlaybackState()) != null && playbackState.getState() == PlaybackStateCompat.STATE_STOPPED) {
                    stopped = true;
                }
                if (!stopped) {
                    player.updateEpisodeUi(uiEpisode);
                    return;
                }
            }
        }
        // Reached for a different episode, or for the same one after playback went idle or
        // stopped. A null episode here does nothing.
        if (uiEpisode != null) {
            player.stopObservingProgress();
            BottomPlayer bottomPlayer = player;
            bottomPlayer.episodeDuration = null;
            bottomPlayer.playbackStateHistory.clear();
            player.getViewModel().getPrefs().clearEpisode();
            player.updateEpisodeUi(uiEpisode);
            // A sheet the user has expanded stays expanded. Any other state is set to collapsed so
            // the player bar shows.
            if (player.getBottomSheetBehavior().getState() != BottomSheetBehavior.STATE_EXPANDED) {
                player.getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
            // Episodes flagged initial are shown without starting playback.
            if (!uiEpisode.getInitial()) {
                BottomPlayer bottomPlayer3 = player;
                bottomPlayer3.playEpisode();
                // With no media controller or transport controls, only playEpisode runs and no
                // play command is sent.
                MediaControllerCompat mediaControllerCompat3 = bottomPlayer3.mediaController;
                if (mediaControllerCompat3 == null) {
                    return;
                }
                MediaControllerCompat.TransportControls controls = mediaControllerCompat3.getTransportControls();
                if (controls == null) {
                    return;
                }
                controls.play();
            }
        }
    }
}
