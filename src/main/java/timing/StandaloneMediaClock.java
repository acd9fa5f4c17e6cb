package timing;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.MediaClock;

/**
 * A standalone {@link MediaClock} which can be manually set to a given time and playback parameters.
 */
public final class StandaloneMediaClock implements MediaClock {

    public final Clock clock;

    public boolean started;
    public long baseUs;
    public long baseElapsedMs;
    public PlaybackParameters playbackParameters;

    /**
     * Creates a new standalone media clock using the given {@link Clock} implementation.
     *
     * @param clock A {@link Clock}.
     */
    public StandaloneMediaClock(Clock clock) {
        this.clock = clock;
        playbackParameters = PlaybackParameters.DEFAULT;
    }

    /**
     * Starts the clock. Does nothing if the clock is already started.
     */
    public void start() {
        if (!started) {
            // Before start, getPositionUs returns baseUs unchanged.
            baseElapsedMs = clock.elapsedRealtime();
            started = true;
        }
    }

    /** Resets the position to the given time. */
    public void resetPosition(long positionUs) {
        baseUs = positionUs;
        if (started) {
            // Rebases the wall-clock anchor so time elapsed before the reset is not added to the
            // new position.
            baseElapsedMs = clock.elapsedRealtime();
        }
    }

    @Override
    public long getPositionUs() {
        long positionUs = baseUs;
        if (started) {
            long elapsedSinceBaseMs = clock.elapsedRealtime() - baseElapsedMs;
            // At normal speed, elapsed milliseconds convert directly. Any other speed uses the
            // parameters' precomputed microseconds-per-millisecond factor.
            if (playbackParameters.speed == 1f) {
                positionUs += C.msToUs(elapsedSinceBaseMs);
            } else {
                positionUs += playbackParameters.getMediaTimeUsForPlayoutTimeMs(elapsedSinceBaseMs);
            }
        }
        return positionUs;
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        if (started) {
            // Folds the position reached at the old speed into baseUs, so earlier elapsed time is
            // not rescaled by the new speed.
            resetPosition(getPositionUs());
        }
        this.playbackParameters = playbackParameters;
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }
}
