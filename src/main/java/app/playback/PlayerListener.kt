/*
 * Turns ExoPlayer events into updates on the controller's media session and saved episode data.
 * When the player becomes ready, it publishes the duration and saves it, and it rewinds to the
 * start if the saved progress is near the end. When playback ends, the episode is marked played
 * and the next one comes from the queue or from a lookup. Starting playback launches a repeating
 * progress-save job on the controller, and pausing while the session reports playing saves once
 * more and cancels that job.
 */
package app.playback

import android.media.session.PlaybackState

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

import app.playback.MediaSessionCallback.Companion.playEpisode
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

class PlayerListener(val controller: MediaSessionCallback, val player: SimpleExoPlayer) :
    Player.EventListener {
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        Timber.d("exo state: $playbackState ")
        when (playbackState) {
            Player.STATE_READY -> {
                with(controller) {
                    mediaSession.setMetadata(
                        meta.putLong(
                            "duration", player.duration
                        ).build()
                    )
                    // Duration is stored as a string, so the end-of-episode check below parses it
                    // back with toLong.
                    playingEpisode?.duration = player.duration.toString()
                    service.saveDuration(playingEpisode)
                    // Buffering updates the session to STATE_BUFFERING, so a paused controller
                    // republishes paused once ready.
                    if (controller.playbackState == PlaybackState.STATE_PAUSED) {
                        updatePlaybackState(PlaybackState.STATE_PAUSED, null)
                    }

                    // if it's end of the episode
                    if (playingEpisode?.duration != null && playingEpisode?.progress != null &&
                        playingEpisode?.duration!!.toLong() - playingEpisode?.progress!! < 3500
                    ) {
                        // With duration 600000 and progress 598000 the remainder is 2000 ms, under
                        // 3500, so playback restarts at 0.
                        onSeekTo(0)
                    }
                }
            }
            Player.STATE_ENDED -> {
                with(controller) {
                    service.markPlayed(playingEpisode)
                    // The callback gets null when the queue yields nothing.
                    service.takeNextFromQueue { episode ->
                        if (episode == null) {
                            // A null episode or null fromQueue counts as not from the queue and
                            // looks up the next episode instead.
                            if (playingEpisode?.fromQueue == true) {
                                onStop()
                            } else {
                                service.findNextEpisode(EpisodeSelectionHandler(controller))
                            }
                        } else {
                            playEpisode(episode)
                        }
                    }
                }
            }
            Player.STATE_BUFFERING -> {
                controller.updatePlaybackState(PlaybackState.STATE_BUFFERING, null)
            }
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        // Set before pausing; onIsPlayingChanged clears it when playback starts again.
        controller.shouldResume = true
        Timber.d("exo state: $error ")
        controller.onPause()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            // Active playback.
            controller.updatePlaybackState(PlaybackState.STATE_PLAYING, null)
            controller.shouldResume = false

            with(controller) {
                // Cancelling first keeps only one save loop running.
                controller.saveProgressJob?.cancel(null)
                // Saves the progress every 30 seconds while playing
                controller.saveProgressJob = GlobalScope.launch {
                    // Runs until the job is cancelled on pause.
                    while (true) {
                        saveProgress()
                        delay(30000)
                    }
                }
            }
        } else if (controller.mediaSession.controller.playbackState.state == PlaybackState.STATE_PLAYING) {
            // Not playing because playback paused.
            controller.updatePlaybackState(PlaybackState.STATE_PAUSED, null)
            // Saving before cancelling stores the final position.
            controller.saveProgress()
            controller.saveProgressJob?.cancel(null)
        }
    }

}
