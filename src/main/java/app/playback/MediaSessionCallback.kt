/*
 * Connects media session commands to one lazily built ExoPlayer and keeps the session,
 * notification and foreground service in step with it. onPrepareFromUri loads an episode paused at
 * its saved progress, onPlay starts the service and playback, and onStop tears the session back
 * down. Every transport change ends in updatePlaybackState, which republishes position and speed
 * to session controllers. Fields such as previousUri, playingEpisode and remainingMillis carry
 * state between those callbacks and the custom commands in onCommand. The extension playEpisode
 * chains prepare, play and a local broadcast for a single episode.
 */
package app.playback

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.os.ResultReceiver
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ControlDispatcher
import com.google.android.exoplayer2.DefaultControlDispatcher
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerLibraryInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.syrotix.minipod.R
import com.syrotix.minipod.data.model.Episode
import com.syrotix.minipod.data.model.UiEpisode
import com.syrotix.minipod.mediaPlayer.MediaPlayerService
import java.io.File
import java.util.ArrayList
import java.util.Objects
import kotlinx.coroutines.Job

class MediaSessionCallback(
    @JvmField val context: Context,
    val mediaSession: MediaSessionCompat,
    @JvmField val service: PlaybackServiceCallbacks
) : MediaSessionCompat.Callback() {

    @JvmField var artwork: Bitmap? = null
    var playingEpisode: UiEpisode? = null
    var shouldResume = false
    var saveProgressJob: Job? = null
    @JvmField var remainingMillis: Long? = null
    @JvmField var playbackState: Int = PlaybackStateCompat.STATE_PAUSED
    var previousUri: Uri? = null
    var countDownTimer: CountDownTimer? = null
    lateinit var meta: MediaMetadataCompat.Builder
    var cache: SimpleCache? = null

    /**
     * Built on first use. HTTP reads use 8-second connect and read timeouts and allow
     * cross-protocol redirects, and they go through a cache in cacheDir/media capped at 10MB that
     * evicts least recently used data. Because cache is assigned here, that field stays null until
     * this factory is first accessed, which happens when player is built.
     */
    private val mediaSourceFactory by lazy {
        val httpDataSourceFactory = DefaultHttpDataSourceFactory(ExoPlayerLibraryInfo.DEFAULT_USER_AGENT, 8 * 1000, 8 * 1000,true)
        val evictor = LeastRecentlyUsedCacheEvictor(10 * 1024 * 1024.toLong()) //10MB
        cache = SimpleCache(File(context.cacheDir, "media"), evictor)
        val cacheDataSourceFactory = CacheDataSource.Factory().apply {
            setCache(this@MediaSessionCallback.cache!!)
            setUpstreamDataSourceFactory(httpDataSourceFactory)
        }
        DefaultMediaSourceFactory(cacheDataSourceFactory, DefaultExtractorsFactory())
    }

    /**
     * Created on first access, which onPrepareFromUri triggers. The true flag lets the player
     * manage audio focus for speech content, and the player pauses when output becomes noisy, such
     * as when headphones are unplugged.
     */
    val player: ExoPlayer by lazy {
        val audioAttributes = AudioAttributes.Builder().setContentType(C.CONTENT_TYPE_SPEECH).setUsage(C.USAGE_MEDIA).build()
        val builder = SimpleExoPlayer.Builder(context).apply {
            setAudioAttributes(audioAttributes, true)
            setHandleAudioBecomingNoisy(true)
            val factory = mediaSourceFactory
            setMediaSourceFactory(factory)
        }
        builder.build().apply {
            addListener(PlayerListener(this@MediaSessionCallback, this))
        }
    }

    /**
     * Built eagerly in the constructor on channel player_channel with notification id 1. It shows
     * nothing until setPlayer is given the player in onPrepareFromUri.
     */
    val notificationManager: PlayerNotificationManager = PlayerNotificationManager(
        context,
        "player_channel",
        1,
        MediaDescriptionProvider(this),
        NotificationListener(this),
        CloseActionProvider("closeAction", this)
    ).apply {
        // Each setter assigns and calls invalidate() only when the value differs, so values that
        // are already set trigger no extra invalidate() call.
        setUseNavigationActions(false)
        setSmallIcon(R.drawable.ic_mp_jadid2)
        val token = mediaSession.sessionToken
        setMediaSessionToken(token)
        // Routes notification fast forward and rewind through this class's own handlers.
        val controlDispatcher = ControlDispatcherImpl()
        setControlDispatcher(controlDispatcher)
    }

    override fun onPrepareFromUri(uri: Uri?, extras: Bundle?) {
        uri ?: return
        // Prepares only for a new URI or when the session is idle or stopped, so repeating the
        // same URI while paused or playing leaves position and buffer untouched.
        if (uri != previousUri || mediaSession.controller.playbackState.state == PlaybackStateCompat.STATE_NONE ||
            mediaSession.controller.playbackState?.state == PlaybackStateCompat.STATE_STOPPED
        ) {
            // Cleared so artwork held for the previous item does not carry over to the new one.
            artwork = null
            meta = MediaMetadataCompat.Builder().apply {
                putString(MediaMetadataCompat.METADATA_KEY_TITLE, extras?.getString(MediaMetadataCompat.METADATA_KEY_TITLE))
                putString(MediaMetadataCompat.METADATA_KEY_ARTIST, extras?.getString(MediaMetadataCompat.METADATA_KEY_ARTIST))
                putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, extras?.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI))
            }

            //Set Episode

            playingEpisode = extras?.getParcelable("uiEpisode")
            // Null is passed here when extras lack a uiEpisode entry.
            service.saveLastPlayed(playingEpisode)

            //meta
            val metadata = meta.build()
            mediaSession.setMetadata(metadata)
            val itemBuilder = MediaItem.Builder()
            itemBuilder.setUri(uri)
            val mediaItem = itemBuilder.build()
            if (uri.scheme == "file") {
                // Local files are read directly instead of through the cache
                val dataSourceFactory = DefaultDataSourceFactory(context)
                player.setMediaSource(
                    ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory()).createMediaSource(mediaItem)
                )
            } else {
                // Other schemes go through mediaSourceFactory, so streamed bytes land in the 10MB
                // cache.
                player.setMediaItem(mediaItem)
            }
            // Kept false so preparing loads the item without starting sound; onPlay is what starts
            // playback.
            player.setPlayWhenReady(false)
            // Seeking before prepare makes loading start from the saved progress; for example,
            // progress 125000 resumes at 2:05 rather than at zero.
            playingEpisode?.let { onSeekTo(it.progress) }
            player.prepare()
            // Recorded only after setup so the next call with the same URI takes the skip above.
            previousUri = uri
            context.startService(Intent(context, MediaPlayerService::class.java))
            mediaSession.isActive = true
            // Reports buffering right away, overriding the state published by the seek above.
            updatePlaybackState(PlaybackStateCompat.STATE_BUFFERING, null)
            notificationManager.setPlayer(player)
        }
    }

    override fun onPlay() {
        // Nothing is played until onPrepareFromUri has set an episode.
        playingEpisode ?: return
        updatePlaybackState(PlaybackStateCompat.STATE_PLAYING, null)

        // From API 26, a service started with startForegroundService must post a foreground
        // notification, and that needs an existing channel, so player_channel is created once with
        // low importance when absent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val existingNotificationChannel = notificationManager.getNotificationChannel("player_channel")
            if (existingNotificationChannel == null) {
                val channel = NotificationChannel(
                        "player_channel",
                        "player_channel", NotificationManager.IMPORTANCE_LOW)
                notificationManager.createNotificationChannel(channel)
            }
            context.startForegroundService(Intent(context, MediaPlayerService::class.java))
        } else {
            context.startService(Intent(context, MediaPlayerService::class.java))
        }
        mediaSession.isActive = true
        // When shouldResume is set, the player is prepared again first, because an ExoPlayer left
        // idle, such as after stop, does not play until it is prepared.
        if (shouldResume) {
            player.prepare()
        }
        player.play()
    }

    override fun onStop() {
        // Clearing previousUri makes a later prepare of the same URI reload it instead of being
        // skipped.
        previousUri = null
        playingEpisode = null
        // Listeners receive a null episode to show that nothing is playing.
        broadcastEpisodeChange(null)
        player.stop()
        updatePlaybackState(PlaybackStateCompat.STATE_STOPPED, null)
        // Detaches the player from the notification before the service removes its own
        // notification.
        hideNotification()
        service.removeNotification()
    }

    override fun onPause() {
        player.pause()
        updatePlaybackState(PlaybackStateCompat.STATE_PAUSED, null)
    }

    override fun onFastForward() {
        // The offset is added to the position stored in the last published state, not the live
        // player position; for example, 100000 becomes 130000. Republishing the same state then
        // records the new position.
        player.seekTo(mediaSession.controller.playbackState.position + 30_000)
        updatePlaybackState(mediaSession.controller.playbackState.state, null)
    }

    override fun onRewind() {
        // Works like fast forward with a 10-second step back; for example, 100000 becomes 90000.
        player.seekTo(mediaSession.controller.playbackState.position - 10_000)
        updatePlaybackState(mediaSession.controller.playbackState.state, null)
    }

    override fun onSetPlaybackSpeed(speed: Float) {
        // The state stays the same; only the speed argument makes updatePlaybackState apply the
        // new speed to the player.
        updatePlaybackState(mediaSession.controller.playbackState.state, speed)
    }

    override fun onSeekTo(pos: Long) {
        // Also called by onPrepareFromUri before prepare to restore saved progress.
        player.seekTo(pos)
        updatePlaybackState(mediaSession.controller.playbackState.state, null)
    }

    //custom commands
    override fun onCommand(action: String?, extras: Bundle?, cb: ResultReceiver?) {
        // Commands without a matching branch are ignored and get no reply; replies go to cb with
        // result code 0.
        when (action) {
            "timer_command" -> {
                // Bundle.getLong returns 0 for a missing key, so extras without delay_key cancel
                // the timer, while null extras give null and return without change.
                val delay = extras?.getLong("delay_key")
                when {
                    delay == 0L -> {
                        countDownTimer?.cancel()
                        remainingMillis = null
                    }

                    delay != null -> {
                        countDownTimer?.cancel()
                        // Any running timer is cancelled first, so at most one sleep timer counts
                        // down.
                        countDownTimer = SleepTimer(this, delay)
                        countDownTimer?.start()
                    }

                    else -> return
                }
            }
            "timer_remaining_command" -> {
                // Replies -1000 when no timer value is held.
                cb?.send(0, Bundle().apply { putLong("remaining_time_key", remainingMillis ?: -1000) })
            }
            "mark_as_played_command" -> {
                service.markPlayed(playingEpisode)
                // Marks the current episode played, then tears playback down as a normal stop
                // would.
                onStop()
            }
            "get_playing_guid_command" -> {
                cb?.send(0, Bundle().apply { putString("guid_key", playingEpisode?.guid) })
            }
            "get_buffer_command" -> {
                cb?.send(0, Bundle().apply { putLong("buffer_key", player.bufferedPosition) })
            }
            "get_previous_uri_command" -> {
                // A null previousUri is sent as the text null, since toString on a nullable value
                // yields that string.
                cb?.send(0, Bundle().apply { putString("uri_key", previousUri.toString()) })
            }
        }
    }

    fun broadcastEpisodeChange(episode: UiEpisode?) {
        // Sent through LocalBroadcastManager, so only receivers in this process registered for
        // episode_change_action see it; a null episode means playback ended.
        val intent = Intent("episode_change_action")
        intent.putExtra("uiEpisode", episode)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    fun saveProgress() {
        // Takes the position from the last published session state. With no episode, the
        // assignment is skipped and null is passed on.
        playingEpisode?.progress = mediaSession.controller.playbackState.position
        service.saveProgress(playingEpisode)
    }

    fun updatePlaybackState(playbackState: Int, playbackSpeed: Float?) {
        // Speed is set first so the state built below reads it back from playbackParameters; pitch
        // stays at 1.
        if (playbackSpeed != null) {
            player.setPlaybackParameters(PlaybackParameters(playbackSpeed, 1f))
        }
        // Position is paired with elapsedRealtime so controllers can extrapolate the current
        // position from speed and elapsed time.
        val state = PlaybackStateCompat.Builder()
            .setState(playbackState, player.currentPosition, player.playbackParameters.speed, SystemClock.elapsedRealtime())
            .setActions(591)
            .build()
        mediaSession.setPlaybackState(state)
    }

    fun hideNotification() {
        // A null player makes the notification manager cancel its notification.
        notificationManager.setPlayer(null)
    }

    /**
     * Every call goes to the default dispatcher except fast forward and rewind. Those go through
     * onFastForward/onRewind so the same offsets and state update apply, and they always return
     * true.
     */
    inner class ControlDispatcherImpl(
        private val defaultControlDispatcher: DefaultControlDispatcher = DefaultControlDispatcher()
    ) : ControlDispatcher {
        override fun dispatchPrepare(player: Player): Boolean {
            return defaultControlDispatcher.dispatchPrepare(player)
        }

        override fun dispatchSetPlayWhenReady(player: Player, playWhenReady: Boolean): Boolean {
            return defaultControlDispatcher.dispatchSetPlayWhenReady(player, playWhenReady)
        }

        override fun dispatchFastForward(player: Player): Boolean {
            return this@MediaSessionCallback.onFastForward().let { true }
        }

        override fun dispatchRewind(player: Player): Boolean {
            return this@MediaSessionCallback.onRewind().let { true }
        }

        override fun isRewindEnabled(): Boolean {
            return defaultControlDispatcher.isRewindEnabled()
        }

        override fun dispatchPrevious(player: Player): Boolean {
            return defaultControlDispatcher.dispatchPrevious(player)
        }

        override fun isFastForwardEnabled(): Boolean {
            return defaultControlDispatcher.isFastForwardEnabled()
        }

        override fun dispatchSeekTo(player: Player, windowIndex: Int, positionMs: Long): Boolean {
            return defaultControlDispatcher.dispatchSeekTo(player, windowIndex, positionMs)
        }

        override fun dispatchNext(player: Player): Boolean {
            return defaultControlDispatcher.dispatchNext(player)
        }

        override fun dispatchSetShuffleModeEnabled(player: Player, shuffleModeEnabled: Boolean): Boolean {
            return defaultControlDispatcher.dispatchSetShuffleModeEnabled(player, shuffleModeEnabled)
        }

        override fun dispatchSetRepeatMode(player: Player, repeatMode: Int): Boolean {
            return defaultControlDispatcher.dispatchSetRepeatMode(player, repeatMode)
        }

        override fun dispatchStop(player: Player, reset: Boolean): Boolean {
            return defaultControlDispatcher.dispatchStop(player, reset)
        }

        override fun dispatchSetPlaybackParameters(player: Player, playbackParameters: PlaybackParameters): Boolean {
            return defaultControlDispatcher.dispatchSetPlaybackParameters(player, playbackParameters)
        }
    }
    companion object {
        @JvmStatic
        fun MediaSessionCallback.playEpisode(episode: UiEpisode) {
            // The downloaded copy is looked up by its file name under the app's external podcasts
            // folder.
            val file = File(context.getExternalFilesDir(Environment.DIRECTORY_PODCASTS)?.path + "/" + episode.file)
            val uri =
                if (file.exists() && episode.downloadStatus == Episode.DownloadStatus.Downloaded) {
                    Uri.fromFile(file).toString()
                } else {
                    episode.mediaUrl
                }
            uri?.let {
                // The extras carry the same keys that onPrepareFromUri reads, so metadata and
                // playingEpisode come from this episode.
                onPrepareFromUri(Uri.parse(it), Bundle().apply {
                    putString(MediaMetadataCompat.METADATA_KEY_TITLE, episode.title)
                    putString(MediaMetadataCompat.METADATA_KEY_ARTIST, episode.author)
                    putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, episode.imageUrl)
                    putParcelable("uiEpisode", episode)
                })
            }
            // After a prepare, onPlay finds playingEpisode set and starts playback; the broadcast
            // then announces the episode.
            onPlay()
            broadcastEpisodeChange(episode)
        }
    }
}
