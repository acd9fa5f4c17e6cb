/*
 * Drives the bottom-sheet audio player of PodActivity: as a lifecycle observer it connects a
 * MediaBrowserCompat to MediaPlayerService while the activity is started, and once connected it
 * builds the MediaControllerCompat through which the buttons, the seek bar and playEpisode reach
 * the service. State comes back through mediaControllerCallback. That callback mirrors the
 * playback state into playbackStateFlow and keeps a two-entry history that decides whether the
 * play button animates. It also shows or hides the sheet, and starts or stops a coroutine that
 * polls the position to fill the seek bar, buffer bar and time labels. ON_CREATE must run before
 * ON_START, because the connection callback uses the bottom sheet behaviour created at creation.
 */
package com.syrotix.minipod.ui.activity

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.format.DateUtils
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.syrotix.minipod.R
import com.syrotix.minipod.data.model.Episode
import com.syrotix.minipod.data.model.UiEpisode
import com.syrotix.minipod.mediaPlayer.MediaPlayerService
import app.databinding.MainBaseBinding
import app.ui.ViewHelpers
import logging.Logger
import app.ui.pod.ActionClickListener
import app.ui.pod.ObserveUiEpisodeJob
import pod.PlayerClickListener
import app.ui.pod.PlayerResultReceiver
import app.ui.pod.PlayerSeekListener
import app.ui.pod.PodDialogs
import app.ui.pod.PodViewModel
import app.ui.pod.ResetPlayerUiAction
import pod.StateChangeJob
import app.ui.pod.UriResultReceiver
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class BottomPlayer(val viewModel: PodViewModel, val mainBinding: MainBaseBinding, val context: Context) : LifecycleObserver {

    /**
     * The context must be a PodActivity; the cast throws ClassCastException for any other Context.
     */
    @JvmField val activity = context as PodActivity
    val lifecycleScope = activity.lifecycleScope
    /**
     * Assigned in initPlayer at ON_CREATE; the connection, controller and sheet callbacks all read
     * it, so they rely on creation having run first.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Assigned in init, connected at ON_START and disconnected at ON_STOP.
     */
    lateinit var mediaBrowser: MediaBrowserCompat
    /**
     * Null until the browser connects; every use goes through ?. so anything issued earlier is
     * dropped.
     */
    @JvmField var mediaController: MediaControllerCompat? = null
    @JvmField var currentEpisode: UiEpisode? = null
    /**
     * Handle of the most recently launched polling coroutine; each startObservingProgress call
     * replaces it.
     */
    var progressJob: Job? = null
    /**
     * Handle of the latest StateChangeJob coroutine, cancelled before each new one is launched.
     */
    var stateJob: Job? = null
    /**
     * Milliseconds, the unit of the playback position it divides; comes from the stored duration
     * string on restore or from the metadata's "duration" long.
     */
    @JvmField var episodeDuration: Long? = null
    /**
     * Divided by episodeDuration like the position, so also milliseconds; null skips drawing the
     * secondary progress.
     */
    @JvmField var bufferPosition: Long? = null

    /**
     * Shared by every polling loop: cleared by stopObservingProgress so a running loop returns at
     * its next check, and set again by startObservingProgress.
     */
    var progressActive = true
    /**
     * Holds at most two entries, each PLAYING or PAUSED, appended by addPlaybackState and emptied
     * at ON_STOP.
     */
    @JvmField val playbackStateHistory: MutableList<Int> = ArrayList()
    /**
     * Starts at PAUSED and then mirrors the controller's latest state.
     */
    val playbackStateFlow = MutableStateFlow(PlaybackStateCompat.STATE_PAUSED)
    /**
     * Built on first access through dialogsValue, against the main container view.
     */
    private val dialogs by lazy {
        PodDialogs(mainBinding.container)
    }

    val dialogsValue get() = dialogs

    /**
     * Picks the local file only when it exists and the episode is marked Downloaded; a file on
     * disk whose status is anything else falls back to the remote mediaUrl.
     */
    fun playEpisode() {
        var mediaUrl: String? = "${context.getExternalFilesDir(
            Environment.DIRECTORY_PODCASTS)?.path}/${currentEpisode?.file}"
        mediaUrl = if (File(mediaUrl).exists() && currentEpisode?.downloadStatus == Episode.DownloadStatus.Downloaded) Uri.fromFile(File(mediaUrl)).toString()
                    else currentEpisode?.mediaUrl

        if (mediaUrl != null) {
            val resetAction = ResetPlayerUiAction(mediaUrl, this)
            // This request is sent before prepareFromUri, and its reply goes to ResetPlayerUiAction
            // together with the new URL.
            mediaController?.sendCommand("get_previous_uri_command", null, UriResultReceiver(resetAction))
            // The metadata keys give the service title, artist and artwork, and the whole
            // UiEpisode travels as a parcelable under "uiEpisode".
            val bundle = Bundle().apply {
                putString(
                    MediaMetadataCompat.METADATA_KEY_TITLE, currentEpisode?.title
                )
                putString(
                    MediaMetadataCompat.METADATA_KEY_ARTIST, currentEpisode?.author
                )
                putString(
                    MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, currentEpisode?.imageUrl
                )
                putParcelable("uiEpisode", currentEpisode)
            }
            // No play call follows, so this only asks the service to prepare the URI.
            mediaController?.transportControls?.prepareFromUri(Uri.parse(mediaUrl), bundle)
        }
    }

    /**
     * Runs after every successful connect, so after each ON_START the controller, listeners and
     * callback are set up again.
     */
    private val mediaBrowserCallback: MediaBrowserCompat.ConnectionCallback =
        object : MediaBrowserCompat.ConnectionCallback() {
            override fun onConnected() {

                // Get the token for the MediaSession
                val token = mediaBrowser.sessionToken

                val controller = MediaControllerCompat(context, token)

                // Save the controller
                MediaControllerCompat.setMediaController(context as PodActivity, controller)
                // Read back from the activity rather than kept from the local variable, so the
                // field holds what the activity now carries.
                this@BottomPlayer.mediaController = MediaControllerCompat.getMediaController(activity)

                if (mediaController != null) {

                    // Player buttons are wired only here, once a controller exists; each
                    // PlayerClickListener gets this player and a distinct integer code.
                    mainBinding.bottomSheet.playButton.setOnClickListener(
                        PlayerClickListener(this@BottomPlayer, 1)
                    )
                    mainBinding.bottomSheet.rewindButton.setOnClickListener(
                        PlayerClickListener(this@BottomPlayer, 2)
                    )
                    mainBinding.bottomSheet.speedTextView.setOnClickListener(
                        PlayerClickListener(this@BottomPlayer, 3)
                    )
                    mainBinding.bottomSheet.timerButton.setOnClickListener(
                        PlayerClickListener(this@BottomPlayer, 4)
                    )
                    mainBinding.bottomSheet.closeButton.setOnClickListener(
                        PlayerClickListener(this@BottomPlayer, 5)
                    )
                    mainBinding.bottomSheet.forwardButton.setOnClickListener(
                        PlayerClickListener(this@BottomPlayer, 6)
                    )
                    mainBinding.bottomSheet.podcastImageBig.setOnClickListener(
                        PlayerClickListener(this@BottomPlayer, 7)
                    )
                    mainBinding.bottomSheet.settingsMenuButton.setOnClickListener(
                        PlayerClickListener(this@BottomPlayer, 8)
                    )
                    mainBinding.bottomSheet.queueButton.setOnClickListener(
                        PlayerClickListener(this@BottomPlayer, 9)
                    )
                    // Frames are limited to 0 to 9, and ActionClickListener receives both the
                    // player and this view.
                    mainBinding.bottomSheet.favoriteButton.apply {
                        setMinAndMaxFrame(0, 9)
                        setOnClickListener(ActionClickListener(this@BottomPlayer, this))
                    }

                    // Registered on each connect and unregistered at ON_STOP, which keeps one
                    // registration per started period.
                    mediaController?.registerCallback(mediaControllerCallback)

                    // On a first connection with no episode shown, the saved episode is restored
                    // for display. The episode shown then (restored here or by the view model) is
                    // prepared; the service ignores a repeat of the URI it holds, and with no
                    // episode playEpisode sends nothing.
                    if (currentEpisode == null) {
                        // Reading the saved episode sets currentEpisode; the block below repeats
                        // the UI update, collapses the sheet and parses the stored duration, where
                        // a non-numeric string leaves episodeDuration null.
                        updateEpisodeUi(viewModel.prefs.retrieveUiEpisode())
                        Logger.debug("uiEpisode: $currentEpisode")
                        currentEpisode?.let { uiEpisode ->
                            updateEpisodeUi(uiEpisode)
                            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                            episodeDuration = uiEpisode.duration?.toLongOrNull()
                        }
                    }
                    playEpisode()
                    startObservingProgress()

                    // Attached only when a controller exists.
                    mainBinding.bottomSheet.seekBar.setOnSeekBarChangeListener(PlayerSeekListener(this@BottomPlayer))
                }
                startObservingProgress()
                // Pushes the service's current state into the flow so collectors catch up after
                // reconnecting.
                mediaController?.playbackState?.state?.let { playbackStateFlow.value = it }
                // PLAYING puts the play button at progress 0 and PAUSED at 1, the end points of
                // its reversed and forward runs; any other state except BUFFERING hides the sheet,
                // including a null state when there is no controller.
                val state = mediaController?.playbackState?.state
                if (state == PlaybackStateCompat.STATE_PLAYING) {
                    addPlaybackState(PlaybackStateCompat.STATE_PLAYING)
                    mainBinding.bottomSheet.playButton.progress = 0f
                }
                else if (state == PlaybackStateCompat.STATE_PAUSED) {
                    mainBinding.bottomSheet.playButton.progress = 1f
                    addPlaybackState(PlaybackStateCompat.STATE_PAUSED)
                } else if (state != PlaybackStateCompat.STATE_BUFFERING) bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            }

            override fun onConnectionSuspended() {
                Logger.debug("suspended")
            }

            override fun onConnectionFailed() {
                Logger.debug("Failed")
            }
        }

    init {
        // Must stay below mediaBrowserCallback: properties and init blocks run in source order, so
        // an earlier init would pass a callback that is still null.
        mediaBrowser = MediaBrowserCompat(context, ComponentName(context, MediaPlayerService::class.java), mediaBrowserCallback, null)
    }

    val mediaControllerCallback = object : MediaControllerCompat.Callback() {

        override fun onMetadataChanged(mediaMetadata: MediaMetadataCompat?) {

        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            if (state == null) return

            playbackStateFlow.value = state.state

            // Only PLAYING and PAUSED enter the history, so buffering or stopped states neither
            // push entries out nor count toward animation.
            if (state.state == PlaybackStateCompat.STATE_PLAYING || state.state == PlaybackStateCompat.STATE_PAUSED) {
                addPlaybackState(state.state)
            }
            Logger.debug("State: $state")

            // MediaMetadataCompat.getLong returns 0 for a missing key, so a missing duration keeps
            // the previous value; any metadata present also restarts polling.
            mediaController?.metadata?.let {
                val duration = it.getLong("duration")
                if (duration != 0L) episodeDuration = duration
                startObservingProgress()
            }

            val speed = calculateSpeed(state)

            Logger.debug("speed:$speed")
            val playButton = mainBinding.bottomSheet.playButton

            if (speed != 0f) {
                // Debugging: Log playbackStateList
                Logger.debug("playbackStateList:$playbackStateHistory")

                // The state was already appended above. Trace: a first PLAYING gives [PLAYING],
                // size 1, so it animates; PAUSED then gives [PLAYING, PAUSED] and animates; a
                // second PAUSED gives [PAUSED, PAUSED] and is skipped, so a repeated state doesn't
                // replay the animation.
                val containsPlayingAndPaused = playbackStateHistory.contains(PlaybackStateCompat.STATE_PLAYING) &&
                        playbackStateHistory.contains(PlaybackStateCompat.STATE_PAUSED)
                val isUpdateAllowedDelay = playbackStateHistory.size < 2

                // Update UI based on playback state and event delay
                if (containsPlayingAndPaused || isUpdateAllowedDelay) {
                    playButton.speed = speed
                    playButton.playAnimation()
                }
            }


            when (state.state) {
                // An active state brings a hidden sheet back to collapsed without touching an
                // expanded one; STOPPED hides it; other states leave it unchanged.
                PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.STATE_PAUSED, PlaybackStateCompat.STATE_BUFFERING -> if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
                PlaybackStateCompat.STATE_STOPPED -> bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            }

            // Cancelling first leaves only the newest state's StateChangeJob, which waits until
            // the activity is started before running.
            stateJob?.cancel(null)
            stateJob = lifecycleScope.launchWhenStarted { StateChangeJob(this@BottomPlayer, state).run() }

            when  (state.state) {
                // PAUSED and STOPPED end polling and PLAYING starts it; BUFFERING leaves it as it
                // is.
                PlaybackStateCompat.STATE_PAUSED, PlaybackStateCompat.STATE_STOPPED -> {
                    stopObservingProgress()
                }
                PlaybackStateCompat.STATE_PLAYING -> {
                    startObservingProgress()
                }
            }

        }

    }

    /**
     * Connection is asynchronous, so onConnected runs some time after this call.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun connectMediaBrowser() {
        mediaBrowser.connect()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun initPlayer() {
        // ObserveUiEpisodeJob runs as the coroutine body, suspended until the activity is started.
        lifecycleScope.launchWhenStarted(ObserveUiEpisodeJob(this, null) as suspend CoroutineScope.() -> Unit)

        // Starts hidden; a playback state or a restored episode collapses it later.
        bottomSheetBehavior = BottomSheetBehavior.from<View>(mainBinding.bottomSheet.root).apply {
            this.state = BottomSheetBehavior.STATE_HIDDEN
            this.addBottomSheetCallback(bottomSheetListener)
        }

        // The clickable area gets its listener, code 0, at creation, before any connection, unlike
        // the player buttons.
        mainBinding.bottomSheet.getClickLayout.setOnClickListener(PlayerClickListener(this, 0))

        val lbr = LocalBroadcastManager.getInstance(context)
        // Registered at ON_CREATE and removed at ON_DESTROY, so episode-change broadcasts are
        // still received while the activity is stopped.
        lbr.registerReceiver(episodeChangeReceiver, IntentFilter("episode_change_action"))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun unRegisterBroadcastReceiver() {
        val lbr = LocalBroadcastManager.getInstance(context)
        lbr.unregisterReceiver(episodeChangeReceiver)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun clearPlaybackStateList() {
        // Emptying the history makes the first state after a restart animate, since the size is
        // then below two.
        playbackStateHistory.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun disconnectMediaBrowser() {
        mediaBrowser.disconnect()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun forcePlaybackStateLiveToUpdate() {
        // StateFlow ignores assigning an equal value, so the value passes through -1, which
        // matches none of the states compared here, before the saved state is restored.
        val state = playbackStateFlow.value
        playbackStateFlow.value = -1
        playbackStateFlow.value = state
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun setLottieColors() {
        mainBinding.bottomSheet.playButton.apply {
            ViewHelpers.applyLottieColor(this, R.color.player_accent)
            ViewHelpers.setSoftwareRenderMode(this)
        }
        mainBinding.bottomSheet.rewindButton.apply {
            ViewHelpers.applyLottieColor(this, R.color.player_accent2)
            ViewHelpers.setSoftwareRenderMode(this)
        }
        mainBinding.bottomSheet.forwardButton.apply {
            ViewHelpers.applyLottieColor(this, R.color.player_accent2)
            ViewHelpers.setSoftwareRenderMode(this)
        }
        mainBinding.bottomSheet.playerBuffer.apply {
            ViewHelpers.applyLottieColor(this, R.color.red)
            ViewHelpers.setSoftwareRenderMode(this)
        }
        mainBinding.bottomSheet.favoriteButton.apply {
            ViewHelpers.applyLottieColor(this, R.color.player_accent2)
            ViewHelpers.setSoftwareRenderMode(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun setVolumeControlStream() {
        // While the activity is shown, the hardware volume keys adjust the music stream.
        activity.volumeControlStream = AudioManager.STREAM_MUSIC
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun unregisterControllerCallback() {
        // Looks the controller up on the activity; before the first connection the lookup is null
        // and the call is skipped.
        MediaControllerCompat.getMediaController(activity)?.unregisterCallback(mediaControllerCallback)
    }

    // Polls the playback position and updates the seek bars, buffer and time labels
    fun startObservingProgress() {
        // Refreshes the duration first, ignoring the 0 that getLong returns for a missing key.
        mediaController?.metadata?.let {
            val duration = it.getLong("duration")
            if (duration != 0L) episodeDuration = duration
        }
        progressActive = true
        // Each call launches a new loop and stores it in progressJob; a cancel issued through
        // progressJob inside the loop only takes effect at the next delay, since those checks
        // don't return.
        progressJob = lifecycleScope.launchWhenStarted {
            if (!progressActive) return@launchWhenStarted
            if (episodeDuration == null) progressJob?.cancel(null)
            if (mediaController?.playbackState?.position == null) progressJob?.cancel(null)
            while (true) {
                delay(250)
                // A tick updates only with a position and a nonzero duration, which also keeps the
                // divisions below from dividing by zero.
                if (mediaController?.playbackState?.position != null && episodeDuration != null && episodeDuration != 0L) {
                    Logger.debug(mediaController?.playbackState?.state.toString())
                    // Progress is per mille of the duration: position 90,000 ms in a 3,600,000 ms
                    // episode gives 1000 * 90,000 / 3,600,000 = 25.
                    val progress = (1000 * mediaController?.playbackState?.position!! / episodeDuration!!).toInt()
                    mainBinding.bottomSheet.seekBar.progress = progress
                    mainBinding.bottomSheet.progressBar.progress = progress
                    // The buffer request is answered through PlayerResultReceiver, and the
                    // secondary progress below uses whatever bufferPosition holds at that moment.
                    mediaController?.sendCommand("get_buffer_command", null, PlayerResultReceiver(this@BottomPlayer))
                    if (bufferPosition != null) mainBinding.bottomSheet.seekBar.secondaryProgress = (1000 * bufferPosition!! / episodeDuration!!).toInt()

                    // Times are whole seconds: the same example shows 01:30 played and -58:30
                    // remaining, from 3600 - 90 = 3510 s.
                    mainBinding.bottomSheet.timePlayedTextView.text = DateUtils.formatElapsedTime(
                        mediaController?.playbackState?.position!! / 1000)
                    mainBinding.bottomSheet.timeRemainingTextView.text = "-" + DateUtils.formatElapsedTime((episodeDuration!! / 1000) - (mediaController?.playbackState?.position!! / 1000))
                }
                // Two 250 ms delays per pass give one update about every 500 ms.
                delay(250)
                if (!progressActive) return@launchWhenStarted
                if (episodeDuration == null) progressJob?.cancel(null)
                if (mediaController?.playbackState?.position == null) progressJob?.cancel(null)
            }
        }
    }

    fun stopObservingProgress() {
        // Because the flag is shared, any other loop still running also returns at its next check.
        progressJob?.cancel()
        progressActive = false
    }

    // Keeps only the last two playback states
    private fun addPlaybackState(state: Int) {
        // Example: [PLAYING, PAUSED] plus PLAYING becomes [PAUSED, PLAYING].
        playbackStateHistory.add(state)
        if (playbackStateHistory.size > 2) {
            playbackStateHistory.removeFirst()
        }
    }

    // Play button animation runs backwards while playing and forwards while paused
    private fun calculateSpeed(state: PlaybackStateCompat): Float = when (state.state) {
        // A speed of 0 for any other state tells the caller not to animate.
        PlaybackStateCompat.STATE_PAUSED -> 1f
        PlaybackStateCompat.STATE_PLAYING -> -1f
        else -> 0f
    }

    /**
     * The only place in this class that assigns currentEpisode; a null episode resets the
     * favourite button but leaves the previous artwork and title on screen.
     */
    fun updateEpisodeUi(uiEpisode: UiEpisode?) {
        currentEpisode = uiEpisode
        Logger.debug("uiEp: $uiEpisode")
        mainBinding.bottomSheet.favoriteButton.apply {
            // The favourite button sits at 0.9 only when the episode is both a favourite and
            // subscribed; otherwise it resets to 0.
            setProgress(if (currentEpisode?.favourite == true && currentEpisode?.subscribed == true) 0.9f else 0f)
        }

        currentEpisode?.let { uiEpisode ->
            ViewHelpers.loadImage(mainBinding.bottomSheet.podcastImage, uiEpisode.imageUrl)
            ViewHelpers.loadImage(mainBinding.bottomSheet.podcastImageBig, uiEpisode.imageUrl)
            mainBinding.bottomSheet.titleTextView.text = uiEpisode.title
        }
    }

    val episodeChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // With an episode, selection goes to the activity by guid; without one, the player UI
            // is cleared and the view model is asked to load "-1".
            val uiEpisode = intent?.getParcelableExtra<UiEpisode>("uiEpisode")
            if (uiEpisode != null) activity.onPodcastSelected(uiEpisode.guid)
            if (uiEpisode == null) {
                updateEpisodeUi(null)
                viewModel.loadEpisode("-1")
            }
        }
    }

    val bottomSheetListener = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            val motionLayout = mainBinding.bottomSheet.motionLayout
            // Expanded and collapsed move the motion layout to its end and start; other states,
            // such as dragging, leave it where it is.
            when(newState) {
                BottomSheetBehavior.STATE_EXPANDED -> motionLayout.setProgress(1.0f)
                BottomSheetBehavior.STATE_COLLAPSED -> motionLayout.setProgress(0.0f)
                else -> null
            }
            when (newState) {
                BottomSheetBehavior.STATE_HIDDEN -> {
                    // Only a controller reporting paused, buffering or playing schedules the
                    // return; stopped, any other state or no controller leaves the sheet hidden.
                    val playbackState = mediaController?.playbackState?.state

                    // Bring the player back after a delay while playback is still active
                    if (
                            playbackState == PlaybackStateCompat.STATE_PAUSED ||
                            playbackState == PlaybackStateCompat.STATE_BUFFERING ||
                            playbackState == PlaybackStateCompat.STATE_PLAYING
                        )

                    // A plain launch on the activity scope, so the 3000 ms wait is not paused
                    // while the activity is stopped.
                    activity.lifecycleScope.launch {
                        delay(3000)
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

}
