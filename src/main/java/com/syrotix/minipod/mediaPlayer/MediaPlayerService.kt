/*
 * Hosts the app's single media session as a foreground-capable browser service and serves every
 * permitted browser client an empty root with no children. The MediaSessionCallback built in
 * onCreate handles controller commands and calls back into this service through
 * PlaybackServiceCallbacks to persist episode state, fetch the next episode and show or drop the
 * foreground notification. Persistence goes to the repository in GlobalScope coroutines, while the
 * current episode and play queue live in shared preferences. The callback holds the shared
 * playback state (playing episode, cache, timer) that onDestroy tears down.
 */
package com.syrotix.minipod.mediaPlayer

import android.app.Notification
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.MediaBrowserServiceCompat
import app.playback.MediaSessionCallback
import app.playback.PlaybackServiceCallbacks
import com.syrotix.minipod.MyApp
import com.syrotix.minipod.data.Repository
import com.syrotix.minipod.data.SharedPreferenceHelper
import com.syrotix.minipod.data.model.UiEpisode
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class MediaPlayerService : MediaBrowserServiceCompat(), PlaybackServiceCallbacks {

    /**
     * Both injected fields are filled by the inject call in onCreate. The callbacks below need
     * them, so they must not run before onCreate.
     */
    @Inject lateinit var sharedPreferenceHelper: SharedPreferenceHelper
    @Inject lateinit var repository: Repository
    lateinit var myMediaSessionCallback: MediaSessionCallback

    /**
     * Null until onCreate builds the session.
     */
    var mediaSession: MediaSessionCompat? = null

    override fun onCreate() {
        super.onCreate()
        Timber.d("onCreate")

        (baseContext.applicationContext as MyApp).appComponent?.inject(this)

        // Create a MediaSessionCompat
        mediaSession = MediaSessionCompat(baseContext, LOG_TAG).apply {
            // Enable callbacks from MediaButtons and TransportControls
            setFlags(
                MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                        or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
            )

            // Set an initial PlaybackState with ACTION_PLAY and ACTION_PAUSE
            setPlaybackState(
                PlaybackStateCompat.Builder()
                    .setActions(
                        PlaybackStateCompat.ACTION_PLAY or
                                PlaybackStateCompat.ACTION_PAUSE
                    )
                    .build()
            )
            // Built inside apply, so the first argument is this session and the service is passed
            // as the PlaybackServiceCallbacks. onDestroy reads this lateinit field, so it must be set
            // in onCreate.
            myMediaSessionCallback = MediaSessionCallback(baseContext, this, this@MediaPlayerService)
            // MediaSessionCallback handles callbacks from a media controller
            setCallback(myMediaSessionCallback)

            // The session starts with no metadata.
            setMetadata(null)
            // Set the service's session token
            setSessionToken(sessionToken)
        }
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot? {
        // Rejects the connection only when the client package name equals the root id string.
        // Every other client gets a BrowserRoot whose id is that string and which has no extras.
        return if (EMPTY_ROOT_ID == clientPackageName) null else BrowserRoot(
            EMPTY_ROOT_ID,
            null
        )

    }

    override fun onLoadChildren(
        parentId: String,
        result: Result<List<MediaBrowserCompat.MediaItem>>
    ) {
        // For the empty root the result is null, so clients get no media items to browse.
        if (EMPTY_ROOT_ID == parentId) {
            result.sendResult(null)
        }
    }

    /**
     * Progress is saved after the cache is released but before the session is released. The
     * countdown timer and its remaining time are cleared last.
     */
    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy")

        myMediaSessionCallback.hideNotification()
        myMediaSessionCallback.cache?.release()
        myMediaSessionCallback.cache = null
        myMediaSessionCallback.saveProgress()
        // The session and its callback are released after the progress was read from it.
        mediaSession?.release()
        myMediaSessionCallback.countDownTimer?.cancel()
        myMediaSessionCallback.remainingMillis = null
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        Timber.d("onTaskRemoved")
        // removeNotification() runs only when the session is already paused, which drops
        // foreground and the notification. A playing session stays in the foreground.
        val isPaused = mediaSession?.controller?.playbackState?.state == PlaybackStateCompat.STATE_PAUSED
        // Checks the controller's state, so a session that is stopped or buffering counts as not
        // paused.
        if (isPaused) {
            removeNotification()
        }
    }

    override fun showNotification(id: Int, notification: Notification) {
        Timber.d("onStartPlaying: $id, $notification")
        // Promotes the service to the foreground with the notification the callback built.
        startForeground(id, notification)
    }

    override fun removeNotification() {
        Timber.d("onStopPlaying")
        stopForeground(true)
        // After stopForeground(true) removes the notification, the callback's hideNotification
        // runs 50 ms later on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            delay(50)
            myMediaSessionCallback.hideNotification()
        }
    }

    override fun release() {
    }

    /**
     * Skips episodes without a feed URL. The write runs on GlobalScope's default dispatcher, so
     * this returns before it finishes.
     */
    override fun saveLastPlayed(uiEpisode: UiEpisode?) {
        GlobalScope.launch {
            uiEpisode?.let {
                if (uiEpisode.podcasFeedUrl != null) {
                    // Update last played info
                    repository.updateLastPlayed(it.podcasFeedUrl!!, it.guid)
                }
            }
        }
    }

    override fun markPlayed(uiEpisode: UiEpisode?) {
        GlobalScope.launch {
            uiEpisode?.guid?.let {
                repository.setPlayed(it)
            }
        }
    }

    /**
     * The repository write is asynchronous, but the preference write below runs at once. A null
     * episode clears the stored episode instead of saving one.
     */
    override fun saveProgress(uiEpisode: UiEpisode?) {
        GlobalScope.launch {
            uiEpisode?.guid?.let {
                repository.updateEpisodeProgress(it, uiEpisode.progress)
            }
        }

        if (uiEpisode == null) {
            sharedPreferenceHelper.clearEpisode()
        } else {
            sharedPreferenceHelper.saveUiEpisode(uiEpisode)
        }
    }

    override fun saveDuration(uiEpisode: UiEpisode?) {
        uiEpisode?.let {
            GlobalScope.launch {
                // Duration is kept in milliseconds and stored in whole seconds as a string. For
                // example, 125500 becomes 125, which is stored as "125".
                val durationInSeconds = uiEpisode.duration?.toLong()?.div(1000)
                val durationString = durationInSeconds.toString()
                repository.updateEpisodeDuration(uiEpisode.guid, durationString)
            }
        }
    }
    
    override fun findNextEpisode(onFound: (uiEpisode: UiEpisode?) -> Unit) {
        // Look up the next episode only if play-next is enabled
        if (sharedPreferenceHelper.getPlayNext() == true) {
            // The lookup runs on the main dispatcher, so onFound is called on the main thread. It
            // gets null if nothing is playing or there is no next episode.
            GlobalScope.launch(Dispatchers.Main) {
                val nextUiEpisode = myMediaSessionCallback.playingEpisode?.guid?.let { guid ->
                    repository.getNextUiEpisode(guid)
                }
                onFound(nextUiEpisode)
            }
        } else {
            onFound(null)
        }

    }

    override fun takeNextFromQueue(onNext: (uiEpisode: UiEpisode?) -> Unit) {
        // Example: with queue [A, B] while A plays, A is dropped and B is loaded, flagged
        // fromQueue, passed to onNext and then removed. While C plays, A itself is loaded and
        // removed. An empty queue gives a synchronous onNext(null).
        var queueHead: String? = sharedPreferenceHelper.getPlayQueue().firstOrNull()
        // Don't play the first in the queue again
        queueHead?.let { firstGuidInQueue ->
            if (firstGuidInQueue == myMediaSessionCallback.playingEpisode?.guid) {
                sharedPreferenceHelper.removeFromQueue(firstGuidInQueue)
                queueHead = sharedPreferenceHelper.getPlayQueue().firstOrNull()
            }
        }
        if (queueHead == null) {
            onNext(null)
        } else {
            queueHead?.let { guid ->
                GlobalScope.launch(Dispatchers.Main) {
                    val uiEpisode = repository.getUiEpisodeByGuid(guid)
                    uiEpisode?.fromQueue = true
                    onNext(uiEpisode)
                    // The guid is removed only after onNext returns, so during the callback the
                    // episode is still at the queue's head.
                    sharedPreferenceHelper.removeFromQueue(guid)
                }
            }
        }
    }


    companion object {
        /**
         * Serves as the root id and also as the package name that onGetRoot rejects.
         */
        private const val EMPTY_ROOT_ID = "empty_root_id"
        const val LOG_TAG: String = "MediaPlayerService"
    }
}
