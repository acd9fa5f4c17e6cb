/*
 * Lets the user drag the bottom player's seek bar without progress updates fighting the thumb.
 * Observation stops when a drag begins, a seek is sent on release, and observation always restarts
 * afterwards.
 */
package app.ui.pod;

import android.support.v4.media.session.MediaControllerCompat;
import android.widget.SeekBar;

import com.syrotix.minipod.ui.activity.BottomPlayer;

public final class PlayerSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final BottomPlayer player;

    public PlayerSeekListener(BottomPlayer bottomPlayer) {
        player = bottomPlayer;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Keeps progress updates from moving the bar under the user's finger.
        player.stopObservingProgress();
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar bar) {
        BottomPlayer bottomPlayer = player;
        // Without a known duration there is nothing to scale the progress against, so the release
        // only resumes observation.
        if (!(bottomPlayer.episodeDuration == null || bar == null)) {
            MediaControllerCompat mediaControllerCompat = bottomPlayer.mediaController;
            if (mediaControllerCompat != null) {
                MediaControllerCompat.TransportControls controls = mediaControllerCompat.getTransportControls();
                if (controls != null) {
                    // progress is in thousandths of the episode duration
                    long progress = ((long) bar.getProgress()) * player.episodeDuration.longValue();
                    // Multiplying before dividing keeps precision. For example, progress 250 with
                    // duration 1200000 gives 300000000, which seeks to 300000.
                    controls.seekTo(progress / 1000);
                }
            }
        }
        // Runs even when no seek was sent, so the updates stopped at drag start always resume.
        player.startObservingProgress();
    }
}
