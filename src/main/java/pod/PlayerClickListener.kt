/*
 * Handles each bottom player button in one class, with action picking the branch. Transport
 * buttons go through the media controller, so while there is none the ?. calls skip them. Buttons
 * that need currentEpisode are skipped too when it is null. The sleep timer and mark-played reach
 * the session as custom commands.
 */
package pod

import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.PopupMenu
import app.ui.pod.NavigateToEpisode
import app.ui.pod.PlayQueueDialogJob
import app.ui.pod.RemainingTimeReceiver
import app.ui.pod.SleepTimerDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.syrotix.minipod.ui.activity.BottomPlayer
import kotlinx.coroutines.launch

/**
 * One listener for the bottom player's buttons. The code picks the button: 0 collapsed bar,
 * 1 play/pause, 2 rewind, 3 speed, 4 sleep timer, 5 close (collapse), 6 forward, 7 artwork,
 * 8 settings menu, 9 play queue.
 */
class PlayerClickListener(private val player: BottomPlayer, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val controls = player.mediaController?.transportControls
        when (action) {
            0 -> player.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Anything but playing, including a missing state, sends play.
            1 -> if (player.mediaController?.playbackState?.state == PlaybackStateCompat.STATE_PLAYING) {
                controls?.pause()
            } else {
                controls?.play()
            }
            2 -> controls?.rewind()
            3 -> {
                // Steps through the speeds; an unknown speed starts again at 1x.
                val current = player.mediaController?.playbackState?.playbackSpeed ?: 1f
                // Worked: 1.5 is at index 2, so 2x follows; 2x is at index 3, and (3 + 1) % 4 = 0
                // gives 1x; a speed not in the list gives index -1 and so index 0, 1x.
                val speed = SPEEDS[(SPEEDS.indexOf(current) + 1) % SPEEDS.size]
                controls?.setPlaybackSpeed(speed)
                // The label shows the chosen speed at once, not a speed read back from the
                // session.
                player.mainBinding.bottomSheet.speedTextView.text = "${speed}x"
            }
            // The reply goes to a RemainingTimeReceiver built around a SleepTimerDialog; no extras
            // are sent.
            4 -> player.mediaController?.sendCommand(
                "timer_remaining_command", null, RemainingTimeReceiver(SleepTimerDialog(player))
            )
            5 -> player.bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            6 -> controls?.fastForward()
            7 -> player.currentEpisode?.let { NavigateToEpisode(player).invoke(it) }
            8 -> PopupMenu(v.context, v).apply {
                menu.add(0, 0, 0, "Description")
                menu.add(0, 1, 1, "Mark as played")
                // Item 0 shows the description; any other id, here only 1, sends the mark-played
                // command with no reply receiver.
                setOnMenuItemClickListener { item ->
                    if (item.itemId == 0) {
                        player.currentEpisode?.let { player.dialogsValue.showDescription(it) }
                    } else {
                        player.mediaController?.sendCommand("mark_as_played_command", null, null)
                    }
                    true
                }
            }.show()
            // A coroutine in the player's lifecycle scope runs the queue dialog; choosing an
            // episode passes its guid to the activity.
            9 -> player.lifecycleScope.launch {
                PlayQueueDialogJob(
                    player.dialogsValue,
                    player.viewModel.prefs,
                    player.viewModel.repository,
                    player.lifecycleScope
                ) { episode -> player.activity.onPodcastSelected(episode.guid) }.run()
            }
        }
    }

    companion object {
        /**
         * The list order is the cycle order.
         */
        private val SPEEDS = listOf(1f, 1.25f, 1.5f, 2f)
    }
}
