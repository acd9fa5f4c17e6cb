package pod

import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import com.syrotix.minipod.ui.activity.BottomPlayer
import kotlinx.coroutines.delay

/**
 * Shows the buffering animation while the session is buffering. It appears only after a short
 * delay, so a brief buffer does not flash it; the next state cancels this job.
 */
class StateChangeJob(
    private val player: BottomPlayer,
    private val state: PlaybackStateCompat,
) {
    suspend fun run() {
        val buffer = player.mainBinding.bottomSheet.playerBuffer
        if (state.state == PlaybackStateCompat.STATE_BUFFERING) {
            delay(500)
            buffer.visibility = View.VISIBLE
            buffer.playAnimation()
        } else {
            buffer.cancelAnimation()
            buffer.visibility = View.INVISIBLE
        }
    }
}
