package com.syrotix.minipod.playback

import android.media.AudioFormat
import android.media.AudioTrack
import android.os.SystemClock
import java.nio.ByteBuffer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

/**
 * An audio output that plays in the time of the looper's clock. Robolectric's AudioTrack takes every
 * byte at once and reports everything written as played, so a player writes a whole episode in one go
 * and its position jumps to the end. Here the track holds at most its buffer, and its play head moves
 * at the track's sample rate while it plays (SystemClock, which the tests advance with the looper).
 */
@Implements(AudioTrack::class)
class PacedAudioTrack : ShadowAudioTrack() {

    @RealObject private lateinit var track: AudioTrack
    private var written = 0L
    private var playedBefore = 0L
    private var playingSince = -1L

    private fun frameBytes() = track.channelCount * when (track.audioFormat) {
        AudioFormat.ENCODING_PCM_8BIT -> 1
        AudioFormat.ENCODING_PCM_FLOAT -> 4
        else -> 2
    }

    private fun played(): Long {
        val running = if (playingSince < 0) 0 else (SystemClock.uptimeMillis() - playingSince) * track.sampleRate / 1000
        return minOf(written, playedBefore + running)
    }

    @Implementation
    override fun native_write_native_bytes(buffer: ByteBuffer, position: Int, size: Int, format: Int, blocking: Boolean): Int {
        val room = (track.bufferSizeInFrames - (written - played())) * frameBytes()
        val taken = super.native_write_native_bytes(buffer, position, minOf(size.toLong(), maxOf(room, 0L)).toInt(), format, blocking)
        written += taken / frameBytes()
        return taken
    }

    @Implementation
    override fun getPlaybackHeadPosition(): Int = played().toInt()

    @Implementation
    override fun play() {
        super.play()
        if (playingSince < 0) playingSince = SystemClock.uptimeMillis()
    }

    @Implementation
    protected fun native_pause() {
        playedBefore = played()
        playingSince = -1
    }

    @Implementation
    override fun flush() {
        super.flush()
        written = 0
        playedBefore = 0
    }
}
