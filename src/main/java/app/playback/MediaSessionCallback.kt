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
import com.syrotix.minipod.R
import com.syrotix.minipod.data.model.Episode
import com.syrotix.minipod.data.model.UiEpisode
import com.syrotix.minipod.mediaPlayer.MediaPlayerService
import d4.j_2
import java.io.File
import java.util.ArrayList
import java.util.Objects
import k9.e1_2
import m5.s_2
import m5.t_2
import n5.o_2
import n5.q_2
import timing.c0_2
import x3.b0_2
import x3.f0_2
import x3.g1_2
import x3.k0_2
import x3.u0_2
import x3.v0_2
import y4.a0_2

class MediaSessionCallback(
    val context: Context,
    val mediaSession: MediaSessionCompat,
    val episodeListener: PlaybackController
) : MediaSessionCompat.Callback() {

    var artwork: Bitmap? = null
    var playingEpisode: UiEpisode? = null
    var shouldResume = false
    var job: e1_2? = null
    var remainingMillis: Long? = null
    var playbackState: Int = PlaybackStateCompat.STATE_PAUSED
    var previousUri: Uri? = null
    var countDownTimer: CountDownTimer? = null
    lateinit var meta: MediaMetadataCompat.Builder
    var cache: q_2? = null

    /**
     * Building this lazy value assigns cache as a side effect. cache therefore stays null until
     * the player is first built.
     */
    private val mediaSourceFactory by lazy {
        val httpDataSourceFactory = s_2(f0_2.a, 8 * 1000, 8 * 1000,true)
        val evictor = o_2(10 * 1024 * 1024.toLong()) //10MB
        cache = q_2(File(context.cacheDir, "media"), evictor)
        val cacheDataSourceFactory = n5.c_2.c_3().apply {
            a = cache!!
            d = httpDataSourceFactory
        }
        y4.f_2(cacheDataSourceFactory, e4.g_2())
    }

    /**
     * Touching player for the first time also builds mediaSourceFactory.
     */
    val player: x3.t_2 by lazy {
        val audioAttributes = z3.d_2(1, 0, 1, 1, null)
        val builder = g1_2.b_2(context).apply {
            o5.a_2.e(!s)
            j = audioAttributes
            k = true
            o5.a_2.e(!s)
            l = true
            val factory = mediaSourceFactory
            o5.a_2.e(!s)
            e = factory
            o5.a_2.e(!s)
            s = true
        }
        g1_2(builder).apply {
            d.I(PlayerListener(this@MediaSessionCallback, this))
        }
    }

    val notificationManager: l5.d_2 = l5.d_2(
        context,
        "player_channel",
        1,
        MediaDescriptionProvider(this),
        NotificationListener(this),
        CloseActionProvider("closeAction", this)
    ).apply {
        // Each block assigns and calls b() only when the value differs, so values that are already
        // set trigger no extra b() call.
        if (x) {
            x = false
            b()
        }
        if (C != R.drawable.ic_mp_jadid2) {
            C = R.drawable.ic_mp_jadid2
            b()
        }
        val token = mediaSession.b()
        if (!c0_2.a(w, token)) {
            w = token
            b()
        }
        val controlDispatcher = ControlDispatcherImpl()
        // A freshly constructed ControlDispatcherImpl is never identical to an existing object, so
        // this assignment always runs on construction.
        if (t !== controlDispatcher) {
            t = controlDispatcher
            b()
        }
    }

    override fun onPrepareFromUri(uri: Uri?, extras: Bundle?) {
        uri ?: return
        // The source is rebuilt only for a new URI or after none/stopped. Repeating the same URI
        // while playing or paused is ignored.
        if (uri != previousUri || mediaSession.b.c().g == PlaybackStateCompat.STATE_NONE ||
            mediaSession.b.c()?.g == PlaybackStateCompat.STATE_STOPPED
        ) {
            artwork = null
            meta = MediaMetadataCompat.Builder().apply {
                putString(MediaMetadataCompat.METADATA_KEY_TITLE, extras?.getString(MediaMetadataCompat.METADATA_KEY_TITLE))
                putString(MediaMetadataCompat.METADATA_KEY_ARTIST, extras?.getString(MediaMetadataCompat.METADATA_KEY_ARTIST))
                putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, extras?.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI))
            }

            //Set Episode

            playingEpisode = extras?.getParcelable("uiEpisode")
            // playingEpisode is null here when extras are null or lack "uiEpisode".
            episodeListener.enqueue(playingEpisode)

            //meta
            val x = meta.build()
            mediaSession.a.h(x)
            val itemBuilder = k0_2.c_2()
            itemBuilder.b = uri
            val mediaItem = itemBuilder.a()
            if (uri.toString().startsWith(context.packageName)) {
                // Local files are read directly instead of through the cache
                val dataSourceFactory = m5.q_2(context)
                val extractorFactory = b0_2(e4.g_2())
                val drmSessionManagerProvider = d4.c_2()
                val loadErrorHandlingPolicy = t_2()
                Objects.requireNonNull(mediaItem.b)
                val drmConfiguration = mediaItem.b.c
                val drmSessionManager: j_2 = if (drmConfiguration != null && c0_2.a >= 18) {
                    // The provider keeps one manager per configuration and rebuilds it only when
                    // the configuration differs from the cached one.
                    synchronized(drmSessionManagerProvider.a) {
                        if (!c0_2.a(drmConfiguration, drmSessionManagerProvider.b)) {
                            drmSessionManagerProvider.b = drmConfiguration
                            drmSessionManagerProvider.c = drmSessionManagerProvider.a(drmConfiguration)
                        }
                        Objects.requireNonNull(drmSessionManagerProvider.c)
                    }
                } else {
                    j_2.a
                }
                player.w(
                    a0_2(
                        mediaItem,
                        dataSourceFactory,
                        extractorFactory,
                        drmSessionManager,
                        loadErrorHandlingPolicy,
                        1048576,
                        null
                    )
                )
            } else {
                player.x(mediaItem)
            }
            player.j(false)
            // onSeekTo publishes a state too; the BUFFERING state below replaces it.
            playingEpisode?.let { onSeekTo(it.progress) }
            player.d()
            // Recorded only after the source is set, for the repeat check at the top of this
            // method.
            previousUri = uri
            context.startService(Intent(context, MediaPlayerService::class.java))
            mediaSession.d(true)
            updatePlaybackState(PlaybackStateCompat.STATE_BUFFERING, null)
            notificationManager.d(player)
        }
    }

    override fun onPlay() {
        // This does nothing until onPrepareFromUri has set an episode.
        playingEpisode ?: return
        updatePlaybackState(PlaybackStateCompat.STATE_PLAYING, null)

        // From O on, the channel must exist before a foreground service posts its notification. It
        // is created once, with the same id passed to notificationManager.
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
        mediaSession.d(true)
        if (shouldResume) {
            player.d()
        }
        player.e()
    }

    override fun onStop() {
        // Clearing previousUri lets a later prepare of the same URI rebuild the source.
        previousUri = null
        playingEpisode = null
        broadcastEpisodeChange(null)
        player.stop()
        updatePlaybackState(PlaybackStateCompat.STATE_STOPPED, null)
        hideNotification()
        episodeListener.pause()
    }

    override fun onPause() {
        player.a()
        updatePlaybackState(PlaybackStateCompat.STATE_PAUSED, null)
    }

    override fun onFastForward() {
        // Offsets are in milliseconds: +30,000 here and -10,000 in onRewind, with no clamping at
        // this level.
        player.i(mediaSession.b.c().h + 30_000)
        updatePlaybackState(mediaSession.b.c().g, null)
    }

    override fun onRewind() {
        player.i(mediaSession.b.c().h - 10_000)
        updatePlaybackState(mediaSession.b.c().g, null)
    }

    override fun onSetPlaybackSpeed(speed: Float) {
        // A speed change republishes the current state code unchanged.
        updatePlaybackState(mediaSession.b.c().g, speed)
    }

    override fun onSeekTo(pos: Long) {
        player.i(pos)
        updatePlaybackState(mediaSession.b.c().g, null)
    }

    //custom commands
    override fun onCommand(action: String?, extras: Bundle?, cb: ResultReceiver?) {
        when (action) {
            "timer_command" -> {
                // Bundle.getLong returns 0 for a missing key. delay is therefore null only when
                // extras is null, and a missing key cancels the timer like 0.
                val delay = extras?.getLong("delay_key")
                when {
                    delay == 0L -> {
                        countDownTimer?.cancel()
                        remainingMillis = null
                    }

                    delay != null -> {
                        // The old timer is cancelled before it is replaced, so at most one
                        // SleepTimer from this field runs.
                        countDownTimer?.cancel()
                        countDownTimer = SleepTimer(this, delay)
                        countDownTimer?.start()
                    }

                    else -> return
                }
            }
            "timer_remaining_command" -> {
                // -1000 is reported when no timer value is held.
                cb?.send(0, Bundle().apply { putLong("remaining_time_key", remainingMillis ?: -1000) })
            }
            "mark_as_played_command" -> {
                // This must run before onStop, which clears playingEpisode.
                episodeListener.prepare(playingEpisode)
                onStop()
            }
            "get_playing_guid_command" -> {
                cb?.send(0, Bundle().apply { putString("guid_key", playingEpisode?.guid) })
            }
            "get_buffer_command" -> {
                cb?.send(0, Bundle().apply { putLong("buffer_key", player.q()) })
            }
            "get_previous_uri_command" -> {
                // Kotlin's toString on a null Uri yields the text "null", not a null extra.
                cb?.send(0, Bundle().apply { putString("uri_key", previousUri.toString()) })
            }
        }
    }

    fun broadcastEpisodeChange(episode: UiEpisode?) {
        val localBroadcastManager = x0.a_2.a(context)
        val intent = Intent("episode_change_action")
        intent.putExtra("uiEpisode", episode)
        // Receivers are matched under the lock. The flag set on a matched entry keeps it from
        // being added twice in one pass.
        synchronized(localBroadcastManager.b) {
            val action = intent.action
            val type = intent.resolveTypeIfNeeded(localBroadcastManager.a.contentResolver)
            val data = intent.data
            val scheme = intent.scheme
            val categories = intent.categories
            val debug = (intent.flags and Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0
            if (debug) {
                Log.v("LocalBroadcastManager", "Resolving type $type scheme $scheme of intent $intent")
            }
            val entries = localBroadcastManager.c[intent.action]
            if (entries != null) {
                if (debug) {
                    Log.v("LocalBroadcastManager", "Action list: $entries")
                }
                var receivers: ArrayList<x0.a_2.c_2>? = null
                for (i in 0 until entries.size) {
                    val receiver = entries[i]
                    if (debug) {
                        Log.v("LocalBroadcastManager", "Matching against filter " + receiver.a)
                    }
                    if (receiver.c) {
                        if (debug) {
                            Log.v("LocalBroadcastManager", "  Filter's target already added")
                        }
                    } else {
                        val match = receiver.a.match(action, type, scheme, data, categories, "LocalBroadcastManager")
                        if (match >= 0) {
                            if (debug) {
                                Log.v("LocalBroadcastManager", "  Filter matched!  match=0x" + Integer.toHexString(match))
                            }
                            if (receivers == null) {
                                receivers = ArrayList()
                            }
                            receivers.add(receiver)
                            receiver.c = true
                        } else if (debug) {
                            // Negative results follow IntentFilter's NO_MATCH_CATEGORY (-4),
                            // NO_MATCH_ACTION (-3), NO_MATCH_DATA (-2) and NO_MATCH_TYPE (-1)
                            // constants.
                            val reason = when (match) {
                                -4 -> "category"
                                -3 -> "action"
                                -2 -> "data"
                                -1 -> "type"
                                else -> "unknown reason"
                            }
                            Log.v("LocalBroadcastManager", "  Filter did not match: $reason")
                        }
                    }
                }
                if (receivers != null) {
                    for (i in 0 until receivers.size) {
                        // Flags are cleared before queueing so the next broadcast starts with
                        // every entry eligible again.
                        receivers[i].c = false
                    }
                    localBroadcastManager.d.add(x0.a_2.b_2(intent, receivers))
                    // Message 1 is sent only when none is pending, so back-to-back broadcasts add
                    // no extra messages.
                    if (!localBroadcastManager.e.hasMessages(1)) {
                        localBroadcastManager.e.sendEmptyMessage(1)
                    }
                }
            }
        }
    }

    fun saveProgress() {
        // With no episode nothing is stored, but skip is still called, with null.
        playingEpisode?.progress = mediaSession.b.c().h
        episodeListener.skip(playingEpisode)
    }

    fun updatePlaybackState(playbackState: Int, playbackSpeed: Float?) {
        // A null speed leaves the player untouched.
        if (playbackSpeed != null) {
            player.f(u0_2(playbackSpeed, 1f))
        }
        // The update time uses elapsedRealtime, the clock PlaybackStateCompat expects.
        val state = PlaybackStateCompat(
            playbackState,
            player.L(),
            0,
            player.g().a,
            591,
            0,
            null,
            SystemClock.elapsedRealtime(),
            arrayListOf(),
            -1,
            null
        )
        mediaSession.a.d(state)
    }

    fun hideNotification() {
        notificationManager.d(null)
    }

    /**
     * Every call is forwarded to the default dispatcher except c and d. Those go through
     * onFastForward/onRewind so the same offsets and state update apply, and they always return
     * true.
     */
    inner class ControlDispatcherImpl(
        private val defaultControlDispatcher: x3.k_2 = x3.k_2()
    ) : x3.j_2 {
        override fun a(player: v0_2): Boolean {
            return defaultControlDispatcher.a(player)
        }

        override fun b(player: v0_2, playWhenReady: Boolean): Boolean {
            return defaultControlDispatcher.b(player, playWhenReady)
        }

        override fun c(player: v0_2): Boolean {
            return this@MediaSessionCallback.onFastForward().let { true }
        }

        override fun d(player: v0_2): Boolean {
            return this@MediaSessionCallback.onRewind().let { true }
        }

        override fun e(): Boolean {
            return defaultControlDispatcher.e()
        }

        override fun f(player: v0_2): Boolean {
            return defaultControlDispatcher.f(player)
        }

        override fun h(): Boolean {
            return defaultControlDispatcher.h()
        }

        override fun g(player: v0_2, windowIndex: Int, positionMs: Long): Boolean {
            return defaultControlDispatcher.g(player, windowIndex, positionMs)
        }

        override fun i(player: v0_2): Boolean {
            return defaultControlDispatcher.i(player)
        }

        override fun j(player: v0_2, shuffleModeEnabled: Boolean): Boolean {
            return defaultControlDispatcher.j(player, shuffleModeEnabled)
        }
    }
    companion object {
        @JvmStatic
        fun MediaSessionCallback.playEpisode(episode: UiEpisode) {
            // The local copy is used only when it exists and is marked Downloaded. Otherwise
            // episode.mediaUrl is used, and that may be null.
            val file = File(context.getExternalFilesDir(Environment.DIRECTORY_PODCASTS)?.path + "/" + episode.file)
            val uri =
                if (file.exists() && episode.downloadStatus == Episode.DownloadStatus.Downloaded) {
                    Uri.fromFile(file).toString()
                } else {
                    episode.mediaUrl
                }
            uri?.let {
                onPrepareFromUri(Uri.parse(it), Bundle().apply {
                    putString(MediaMetadataCompat.METADATA_KEY_TITLE, episode.title)
                    putString(MediaMetadataCompat.METADATA_KEY_ARTIST, episode.author)
                    putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, episode.imageUrl)
                    putParcelable("uiEpisode", episode)
                })
            }
            // onPlay still runs when no URI was found, and it does nothing unless an episode was
            // prepared earlier.
            onPlay()
            broadcastEpisodeChange(episode)
        }
    }
}
