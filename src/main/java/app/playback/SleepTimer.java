/*
 * Countdown that ticks every second, publishing the remaining milliseconds on the session
 * callback, and pauses playback when time runs out, clearing the remaining value to null.
 */
package app.playback;

import android.os.CountDownTimer;

public final class SleepTimer extends CountDownTimer {
    public final MediaSessionCallback owner;

    @Override
    public void onFinish() {
        this.owner.onPause();
        this.owner.remainingMillis = null;
    }

    @Override
    public void onTick(long millis) {
        this.owner.remainingMillis = Long.valueOf(millis);
    }

    public SleepTimer(MediaSessionCallback mediaSessionCallback, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.owner = mediaSessionCallback;
    }
}
