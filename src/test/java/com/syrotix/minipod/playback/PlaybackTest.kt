/*
 * Drives playback end to end under Robolectric. Each test launches the media service and
 * PodActivity, then stores podcast 1001 from a DirectoryServer that reads an edited temporary copy
 * of the catalogue. It then acts on the bottom sheet, a dialog, the notification, the transport
 * controls or PlayerActivity. Finally it checks the player held by the service's session callback
 * and the state the activity's MediaControllerCompat reports. launch must run before any getter
 * that reaches the service, activity or controller, and store must run before play so the episode
 * is in the repository. Most waits poll a condition through until, while advance moves the main
 * looper's clock by hand, and close undoes launch so nothing runs on into the next test.
 */
package com.syrotix.minipod.playback

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.media.MediaBrowserServiceCompat
import app.playback.MediaDescriptionProvider
import app.player.PlayerActivity
import app.player.TransportClickListener
import app.ui.pod.PlayQueueAdapter
import com.google.android.exoplayer2.Player
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.JsonParser
import com.syrotix.minipod.AppHost
import com.syrotix.minipod.Episodes
import com.syrotix.minipod.MyApp
import com.syrotix.minipod.R
import com.syrotix.minipod.data.model.Episode
import com.syrotix.minipod.data.network.Result
import com.syrotix.minipod.mediaPlayer.MediaPlayerService
import com.syrotix.minipod.ui.activity.PodActivity
import directory.DirectoryServer
import injection.AppComponentImpl
import java.io.File
import java.net.URL
import java.nio.file.Files
import java.nio.file.Paths
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Playback through the media service as the app joins it: the bottom player, its dialogs, the
 * notification and PlayerActivity. The session's controllers reach the service through
 * [SessionManagerShadow], and audio plays in the looper's time through [PacedAudioTrack].
 * Episodes come from a copy of the stand-in's catalogue whose podcast 1001 has longer episodes
 * (1001-1: 40 s, 1001-2: 60 s, 1001-3: 90 s).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SessionManagerShadow::class, RealMediaController::class, PacedAudioTrack::class])
class PlaybackTest {

    /**
     * A getter rather than a stored value, so each use reads the component of the current
     * AppHost.app; the cast to AppComponentImpl is what exposes the repository and preference
     * providers.
     */
    private val component get() = (AppHost.app as MyApp).appComponent as AppComponentImpl
    private val repository get() = component.repository.get()
    private val prefs get() = component.sharedPreferenceHelper.get()

    /**
     * Set only by launch; close checks isInitialized on it because the player getter reaches
     * through the service and would throw in a test that never launched.
     */
    private lateinit var service: ServiceController<MediaPlayerService>
    private lateinit var screen: ActivityController<PodActivity>
    private val activity get() = screen.get()
    /**
     * The service's session callback, which owns the player and records the last prepared URI read
     * by the downloaded-file test.
     */
    private val callback get() = service.get().myMediaSessionCallback
    private val player get() = callback.player
    /**
     * The controller attached to PodActivity; the !! throws if none is attached yet, so it is only
     * read after launch has settled.
     */
    private val controller get() = MediaControllerCompat.getMediaController(activity)!!
    private val sheet get() = activity.bottomPlayer.mainBinding.bottomSheet

    /** As AppHost.launch, keeping the service to look at its player. */
    private fun launch(): PodActivity {
        // The service is created and bound first so its binder exists; Robolectric then returns
        // that binder to any bindService call the activity makes for MediaPlayerService.
        service = Robolectric.buildService(MediaPlayerService::class.java).create()
        val binder = service.get().onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        shadowOf(AppHost.app).setComponentNameAndServiceForBindService(ComponentName(AppHost.app, MediaPlayerService::class.java), binder)
        // Started with the package's launch intent and taken through setup and visible, so the
        // activity is resumed and laid out when launch returns.
        screen = Robolectric.buildActivity(PodActivity::class.java, AppHost.app.packageManager.getLaunchIntentForPackage(AppHost.app.packageName)).setup().visible()
        AppHost.settle(300)
        return activity
    }

    /** Ends the screen and the player, which would go on drawing and posting into the next test's main looper. */
    @After
    fun close() {
        if (::screen.isInitialized) screen.close()
        // Releasing the player stops playback threads that would otherwise keep posting into the
        // main looper after this test ends.
        if (::service.isInitialized) player.release()
    }

    /**
     * Collects the repository's flow for feed 1001 and returns at the first Result.Success, so the
     * feed's episodes are stored before a test picks one; emissions before it are skipped.
     */
    private fun store() = runBlocking {
        repository.getPodcast(server.baseUrl() + "feed/1001.xml").first { it is Result.Success }
    }

    /** Picks an episode as the podcast screen and the episode sheet do, and waits until it plays. */
    private fun play(guid: String) {
        activity.onPodcastSelected(guid)
        // Both conditions are required, the player playing and the session publishing
        // STATE_PLAYING, so later reads of either see the same state.
        until("$guid plays") { player.isPlaying && controller.playbackState.state == PlaybackStateCompat.STATE_PLAYING }
    }

    /**
     * Every wait in this class uses the same limit of 10_000, with what naming the condition being
     * waited for.
     */
    private fun until(what: String, condition: () -> Boolean) = Episodes.waitFor(what, 10_000, condition)

    /**
     * Null while the session has no metadata, so a comparison with a title simply stays false
     * until the metadata arrives.
     */
    private fun title() = controller.metadata?.getString(MediaMetadataCompat.METADATA_KEY_TITLE)

    /**
     * Accepts a gap of under 700 ms either way because playback can move between a seek and the
     * read; for expected 30_000 anything from 29_301 to 30_699 passes.
     */
    private fun near(expected: Long, actual: Long) = assertTrue("expected about $expected, was $actual", Math.abs(expected - actual) < 700)

    @Test
    fun anEpisodePickedPlaysWithItsTitleInThePlayer() {
        launch()
        store()
        // 1001-3 is the 90 s episode in the edited catalogue, which is why the duration below is
        // 90_000 ms.
        play("1001-3")
        assertEquals("Measuring Rain in a Jar", sheet.titleTextView.text.toString())
        assertEquals("Measuring Rain in a Jar", title())
        until("the sheet shows") { activity.bottomPlayer.bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED }
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, activity.bottomPlayer.bottomSheetBehavior.state)
        // Taking a start position and waiting past start + 1000 shows that the position advances
        // over time, not only that isPlaying is set.
        val start = player.currentPosition
        until("a second played") { player.currentPosition > start + 1000 }
        assertTrue(player.currentPosition > start + 1000)
        assertEquals(90_000L, player.duration)
        assertEquals(PlaybackStateCompat.STATE_PLAYING, controller.playbackState.state)
    }

    @Test
    fun thePodcastScreenShowsPauseOnThePlayingEpisodesRow() {
        launch()
        store()
        play("1001-2")
        // Opens the podcast screen for feed 1001, passing the feed URL as the destination's
        // feedUrl argument.
        androidx.navigation.Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(
            R.id.action_navigation_home_to_podcastFragment, android.os.Bundle().apply { putString("feedUrl", server.baseUrl() + "feed/1001.xml") })
        AppHost.settle(500)
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.podcast_recyclerView)!!
        // Returns 0 for a row with no bound view holder, so the wait below keeps polling instead
        // of throwing; otherwise it returns the resource id the row's icon drawable was created
        // from.
        fun icon(position: Int): Int {
            val row = list.findViewHolderForAdapterPosition(position) ?: return 0
            return shadowOf(row.itemView.findViewById<android.widget.ImageView>(R.id.podcast_vh_icon)!!.drawable).createdFromResId
        }
        until("the rows show the player's state") {
            // Laid out on every poll so that view holders exist for the rows being checked.
            AppHost.layOut(list)
            // Four items are the header and three episodes; position 2 is 1001-2, the episode that
            // is playing.
            list.adapter!!.itemCount == 4 && icon(2) == R.drawable.ic_baseline_pause_circle_24
        }
        // the header, then 1001-3, 1001-2, 1001-1
        assertEquals(R.drawable.ic_baseline_play_circle_24, icon(1))
        assertEquals(R.drawable.ic_baseline_play_circle_24, icon(3))
    }

    @Test
    fun theSheetsButtonsPauseSkipAndSeek() {
        launch()
        store()
        play("1001-3")
        // With the episode playing, the play button acts as pause.
        sheet.playButton.performClick()
        until("paused") { controller.playbackState.state == PlaybackStateCompat.STATE_PAUSED }
        assertFalse(player.isPlaying)
        val at = player.currentPosition
        // Forward moves 30 s and rewind moves back 10 s, so from at the position lands near at +
        // 30_000 and then near at + 20_000.
        sheet.forwardButton.performClick()
        AppHost.settle(300)
        near(at + 30_000, player.currentPosition)
        sheet.rewindButton.performClick()
        AppHost.settle(300)
        near(at + 20_000, player.currentPosition)
        // the seek bar counts in thousandths of the episode
        val listener = shadowOf(sheet.seekBar).onSeekBarChangeListener
        // The listener gets start, progress change and stop in the order a drag would produce
        // them.
        listener.onStartTrackingTouch(sheet.seekBar)
        sheet.seekBar.progress = 500
        listener.onStopTrackingTouch(sheet.seekBar)
        AppHost.settle(300)
        // 500 of 1000 on the 90_000 ms episode is 45_000 ms.
        near(45_000, player.currentPosition)
        sheet.playButton.performClick()
        until("playing again") { player.isPlaying }
    }

    @Test
    fun theSleepTimerPausesPlaybackWhenItEnds() {
        launch()
        store()
        play("1001-3")
        sheet.timerButton.performClick()
        until("the timer dialog") { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // One tap on timer_plus sets the timer to one minute, as the dialog's text confirms.
        dialog.findViewById<View>(R.id.timer_plus)!!.performClick()
        assertEquals("1 min", dialog.findViewById<TextView>(R.id.timer_textView)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After 59 s the timer has not run out yet; 2 more, 61 s in all, pass the one-minute mark
        // and playback is paused.
        advance(59)
        assertTrue(player.isPlaying)
        assertEquals(PlaybackStateCompat.STATE_PLAYING, controller.playbackState.state)
        advance(2)
        assertFalse(player.isPlaying)
        assertEquals(PlaybackStateCompat.STATE_PAUSED, controller.playbackState.state)
    }

    /** Runs the looper's clock on by this many seconds, a second at a time, while the player works. */
    private fun advance(seconds: Int) {
        // Takes seconds * 4 steps of 250 ms, so advance(59) makes 236 steps; the 10 ms real sleep
        // between steps gives threads outside the main looper time to run before the clock moves
        // again.
        repeat(seconds * 4) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(10)
        }
    }

    @Test
    fun progressAndTheRealDurationAreSaved() {
        launch()
        store()
        play("1001-2")
        until("two seconds played") { player.currentPosition > 2000 }
        sheet.playButton.performClick()
        until("paused") { controller.playbackState.state == PlaybackStateCompat.STATE_PAUSED }
        // Polls the stored episode until both fields are written; the duration is kept as the text
        // "60", the seconds of 1001-2 as played.
        until("progress and duration saved") { runBlocking { repository.getEpisodeByGuid("1001-2") }!!.let { it.progress > 2000 && it.duration == "60" } }
        val episode = runBlocking { repository.getEpisodeByGuid("1001-2") }!!
        // The saved progress must match where the player stopped, within the 700 ms of near.
        near(player.currentPosition, episode.progress)
        assertTrue(episode.progress > 2000)
        assertEquals("60", episode.duration)
        // The preferences also keep the last episode shown, by guid.
        assertEquals("1001-2", prefs.retrieveUiEpisode()!!.guid)
    }

    @Test
    fun whenTheServiceEndsItReleasesItsSession() {
        launch()
        var released = false
        // A separate controller on the service's session token, whose onSessionDestroyed sets
        // released when the session is torn down.
        MediaControllerCompat(AppHost.app, service.get().mediaSession!!.sessionToken).registerCallback(object : MediaControllerCompat.Callback() {
            override fun onSessionDestroyed() {
                released = true
            }
        })
        service.destroy()
        until("the session released") { released }
        assertTrue(released)
    }

    @Test
    fun atTheEndTheQueuesHeadFollows() {
        launch()
        store()
        // The queue holds 1001-1 before 1001-2 starts, so that is the episode that must follow.
        prefs.addToPlayQueue("1001-1")
        play("1001-2")
        // 5 s before the end: the player starts over when it gets ready with less than 3.5 s left
        controller.transportControls.seekTo(55_000)
        until("the queue's head plays") { title() == "Baking Soda Volcanoes" && player.isPlaying }
        until("the sheet shows it") { sheet.titleTextView.text.toString() == "Baking Soda Volcanoes" }
        assertEquals("Baking Soda Volcanoes", sheet.titleTextView.text.toString())
        until("1001-2 marked played") { runBlocking { repository.getEpisodeByGuid("1001-2") }!!.played }
        assertTrue(runBlocking { repository.getEpisodeByGuid("1001-2") }!!.played)
        // The episode that follows is taken off the queue, leaving it empty.
        assertTrue(prefs.getPlayQueue().isEmpty())
        // 40_000 ms shows the player now holds 1001-1.
        assertEquals(40_000L, player.duration)
    }

    @Test
    fun atTheEndTheNextOlderEpisodeFollowsWhenPlayNextIsOn() {
        launch()
        store()
        // With play next on and nothing queued, the episode after 1001-3 comes from the feed.
        prefs.savePlayNext(true)
        play("1001-3")
        // 85_000 of 90_000 leaves 5 s, enough to reach the end.
        controller.transportControls.seekTo(85_000)
        // In the feed's newest-first order the next older episode after 1001-3 is 1001-2.
        until("the next older episode plays") { title() == "Why Leaves Change Colour" && player.isPlaying }
        until("the sheet shows it") { sheet.titleTextView.text.toString() == "Why Leaves Change Colour" }
        assertEquals("Why Leaves Change Colour", sheet.titleTextView.text.toString())
    }

    @Test
    fun withNothingToFollowThePlayerCloses() {
        launch()
        store()
        play("1001-1")
        // 1001-1 lasts 40 s; from 35_000 it ends, and with nothing queued and play next never set
        // in this test, the session stops.
        controller.transportControls.seekTo(35_000)
        until("stopped") { controller.playbackState.state == PlaybackStateCompat.STATE_STOPPED }
        until("the sheet hides") { activity.bottomPlayer.bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN }
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, activity.bottomPlayer.bottomSheetBehavior.state)
        until("1001-1 marked played") { runBlocking { repository.getEpisodeByGuid("1001-1") }!!.played }
        assertTrue(runBlocking { repository.getEpisodeByGuid("1001-1") }!!.played)
    }

    @Test
    fun aStreamThatFailsPausesAndPlayTriesAgain() {
        launch()
        store()
        // The edited catalogue copy the server reads again on every request, so changing the file
        // changes what is served at once.
        val catalogue = Paths.get(catalogueCopy)
        val served = Files.readString(catalogue)
        try {
            // the directory no longer serves 1001-2's audio
            Files.writeString(catalogue, served.replace("\"1001-2\"", "\"1001-2-gone\""))
            activity.onPodcastSelected("1001-2")
            until("paused by the error") { player.playerError != null && controller.playbackState.state == PlaybackStateCompat.STATE_PAUSED }
        } finally {
            // Restored in finally, so the retry below and any later test see the original
            // catalogue even when the wait fails.
            Files.writeString(catalogue, served)
        }
        // Play after the error prepares the episode again and now reaches its audio, which the
        // 60_000 ms duration of 1001-2 confirms.
        sheet.playButton.performClick()
        until("playing after the retry") { player.isPlaying }
        assertEquals(60_000L, player.duration)
    }

    @Test
    fun theNotificationShowsTheEpisodeAndItsActions() {
        launch()
        store()
        play("1001-3")
        val notifications = AppHost.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The playback notification is looked up by id 1.
        until("the notification") { shadowOf(notifications).getNotification(1) != null }
        val notification = shadowOf(notifications).getNotification(1)!!
        assertEquals("Measuring Rain in a Jar", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Mara Ellison", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The same notification is the one the service put in the foreground.
        assertEquals(notification, shadowOf(service.get()).lastForegroundNotification)
        val actions = notification.actions.map { it.title.toString() }
        // The order of the four actions is asserted, with the close action last.
        assertEquals(listOf("Rewind", "Pause", "Fast forward", "closeAction"), actions)
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(PodActivity::class.java.name, open.component!!.className)
        // the close action stops playback and leaves the app
        shadowOf(notification.actions.last().actionIntent).savedIntent.let { AppHost.app.sendBroadcast(it) }
        until("closed") { controller.playbackState.state == PlaybackStateCompat.STATE_STOPPED && shadowOf(notifications).getNotification(1) == null }
        assertEquals(PlaybackStateCompat.STATE_STOPPED, controller.playbackState.state)
        assertNull(shadowOf(notifications).getNotification(1))
        // Leaving the app shows up as a started activity whose only category is HOME.
        assertEquals(Intent.CATEGORY_HOME, shadowOf(AppHost.app).nextStartedActivity.categories.single())
    }

    @Test
    fun theQueueDialogReordersRemovesAndPlays() {
        launch()
        store()
        // Added in this order, so the queue starts as 1001-1, 1001-2, 1001-3.
        listOf("1001-1", "1001-2", "1001-3").forEach { prefs.addToPlayQueue(it) }
        sheet.queueButton.performClick()
        until("the queue dialog") { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's ListView is found by searching its window's view tree.
        val adapter = findList(dialog.window!!.decorView)!!.adapter as PlayQueueAdapter
        fun guids() = (0 until adapter.count).map { adapter.getItem(it).guid }
        // Builds a fresh row with no view to reuse, so its buttons act on the adapter's current
        // data.
        fun row(position: Int) = adapter.getView(position, null, dialog.window!!.decorView as ViewGroup)
        assertEquals(listOf("1001-1", "1001-2", "1001-3"), guids())
        // Down on the first row swaps it with the second: 1001-1 and 1001-2 trade places.
        row(0).findViewById<View>(R.id.queue_vh_down)!!.performClick()
        until("moved down") { guids() == listOf("1001-2", "1001-1", "1001-3") }
        assertEquals(listOf("1001-2", "1001-1", "1001-3"), guids())
        assertEquals(listOf("1001-2", "1001-1", "1001-3"), prefs.getPlayQueue().toList())
        // Up on the last row, 1001-3, swaps it with 1001-1 above it.
        row(2).findViewById<View>(R.id.queue_vh_up)!!.performClick()
        until("moved up") { guids() == listOf("1001-2", "1001-3", "1001-1") }
        assertEquals(listOf("1001-2", "1001-3", "1001-1"), guids())
        // Deleting row 0 removes 1001-2, and the preferences' queue drops it too.
        row(0).findViewById<View>(R.id.queue_vh_delete)!!.performClick()
        until("removed") { guids() == listOf("1001-3", "1001-1") }
        assertEquals(listOf("1001-3", "1001-1"), guids())
        assertEquals(listOf("1001-3", "1001-1"), prefs.getPlayQueue().toList())
        // Row 1 now holds 1001-1, whose title the wait checks.
        row(1).performClick()
        until("the tapped episode plays") { title() == "Baking Soda Volcanoes" && player.isPlaying }
    }

    /**
     * Depth-first search that returns the first ListView in the tree, or null when there is none.
     */
    private fun findList(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aDownloadedEpisodePlaysFromItsFile() {
        launch()
        store()
        // the file holds 1001-1's 40 s of audio while 1001-3 streams 90 s
        val file = File(AppHost.app.getExternalFilesDir(Environment.DIRECTORY_PODCASTS), "1001-3.wav")
        file.parentFile!!.mkdirs()
        // Copies 1001-1's audio from the server into a file named for 1001-3.
        file.writeBytes(URL(server.baseUrl() + "audio/1001-1.wav").readBytes())
        // Marking the file as downloading and then as Downloaded ties it to episode 1001-3, so
        // playing that episode uses the file.
        runBlocking {
            repository.setDownloading("1001-3", file.name)
            repository.updateDownloadStatus(file.name, Episode.DownloadStatus.Downloaded)
        }
        play("1001-3")
        // The prepared URI has the file scheme, and the 40_000 ms duration shows the file's audio
        // played rather than the 90 s stream.
        assertEquals("file", callback.previousUri!!.scheme)
        assertEquals(40_000L, player.duration)
        val start = player.currentPosition
        until("half a second played") { player.currentPosition > start + 500 }
        assertTrue(player.currentPosition > start + 500)
    }

    @Test
    fun playerActivitysButtonsDriveTheSameService() {
        launch()
        store()
        play("1001-3")
        // A second activity that connects its own controller to the same service, which the wait
        // below checks.
        val transport = Robolectric.buildActivity(PlayerActivity::class.java).setup().get()
        until("connected") { MediaControllerCompat.getMediaController(transport) != null }
        // jafar_btn pauses here, since the episode is playing.
        transport.findViewById<View>(R.id.jafar_btn)!!.performClick()
        until("paused") { !player.isPlaying && controller.playbackState.state == PlaybackStateCompat.STATE_PAUSED }
        val at = player.currentPosition
        // The same 30 s forward and 10 s back steps as the sheet's buttons.
        transport.findViewById<View>(R.id.forward_button)!!.performClick()
        AppHost.settle(300)
        near(at + 30_000, player.currentPosition)
        transport.findViewById<View>(R.id.rewind_button)!!.performClick()
        AppHost.settle(300)
        near(at + 20_000, player.currentPosition)
    }

    @Test
    fun beforeAnythingIsPreparedTheNotificationTextsAreEmptyAndTheTransportButtonsDoNotFail() {
        launch()
        // Built on the callback before anything is prepared: the title is empty and the text is
        // null.
        val texts = MediaDescriptionProvider(callback)
        assertEquals("", texts.getCurrentContentTitle(player).toString())
        assertNull(texts.getCurrentContentText(player))
        // a session that has published no playback state yet
        val session = MediaSessionCompat(AppHost.app, "no-state")
        val bare = MediaControllerCompat(AppHost.app, session)
        assertNull(bare.playbackState)
        // Clicks types 0, 1 and 2 on a controller whose playbackState is null; the test passes
        // only if no click throws.
        for (type in 0..2) TransportClickListener(bare, type).onClick(null)
        session.release()
    }

    @Test
    fun theLastEpisodeIsRestoredAtTheNextStart() {
        launch()
        store()
        play("1001-3")
        until("two seconds played") { player.currentPosition > 2000 }
        sheet.playButton.performClick()
        until("paused") { controller.playbackState.state == PlaybackStateCompat.STATE_PAUSED }
        val at = player.currentPosition
        // The activity and then the service are taken down, so the second launch starts from what
        // was saved.
        screen.pause().stop().destroy()
        service.destroy()
        AppHost.settle(300)
        launch()
        // Ready but not playing: the saved episode is prepared at its saved position and not
        // started.
        until("restored") { player.playbackState == Player.STATE_READY }
        assertEquals("Measuring Rain in a Jar", sheet.titleTextView.text.toString())
        // the sheet hidden while the service had nothing comes back once it holds the episode
        until("the sheet shows") { activity.bottomPlayer.bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED }
        assertFalse(player.isPlaying)
        near(at, player.currentPosition)
        sheet.playButton.performClick()
        until("resumed") { player.isPlaying }
    }

    companion object {
        /** The stand-in on a copy of its catalogue in which podcast 1001's episodes last 40, 60 and 90 s. */
        val server: DirectoryServer by lazy {
            // Reads the catalogue from the path in the catalogue system property, or from the
            // relative default.
            val catalogue = JsonParser.parseString(Files.readString(Paths.get(System.getProperty("catalogue", "../stubs/catalogue.json")))).asJsonObject
            // single throws unless exactly one podcast has id 1001.
            val episodes = catalogue.getAsJsonArray("podcasts").map { it.asJsonObject }.single { it.get("id").asString == "1001" }.getAsJsonArray("episodes")
            // Sets seconds on the first three episodes in catalogue order to 40, 60 and 90.
            listOf(40, 60, 90).forEachIndexed { i, seconds -> episodes[i].asJsonObject.addProperty("seconds", seconds) }
            Files.writeString(Paths.get(catalogueCopy), catalogue.toString())
            // Built on first use and reused by later tests in the class; it serves the copy, not
            // the original catalogue.
            DirectoryServer(Paths.get(catalogueCopy)).start()
        }

        /** The copy, which the stand-in reads again on each request. */
        val catalogueCopy: String by lazy { Files.createTempFile("catalogue", ".json").toString() }
    }
}
