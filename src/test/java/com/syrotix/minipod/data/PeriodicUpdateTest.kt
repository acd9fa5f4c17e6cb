package com.syrotix.minipod.data

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.navigation.Navigation
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import com.syrotix.minipod.AppHost
import com.syrotix.minipod.MyApp
import com.syrotix.minipod.R
import com.syrotix.minipod.data.model.Episode
import com.syrotix.minipod.ui.activity.PodActivity
import com.syrotix.minipod.data.network.Result
import directory.DirectoryServer
import injection.AppComponentImpl
import java.net.InetSocketAddress
import java.net.URL
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.nio.file.StandardCopyOption
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PeriodicUpdateTest {

    /**
     * A getter, so each use reads the component of the application the current test runs.
     */
    private val component get() = (AppHost.app as MyApp).appComponent as AppComponentImpl

    /**
     * Only notifications on the new-episode channel count, so those the app posts on other
     * channels do not change the counts asserted below.
     */
    private fun notifications() =
        shadowOf(AppHost.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
            .filter { it.channelId == PeriodicUpdate.NEW_EPISODE_CHANNEL_ID }

    /** Adds a fourth episode to podcast 1003 of the catalogue file. */
    private fun addEpisode(catalogue: Path) {
        val root = JsonParser.parseString(Files.readString(catalogue)).asJsonObject
        // Podcast ids are compared as strings, and first throws if the catalogue has no podcast
        // 1003.
        val podcast = root.getAsJsonArray("podcasts").map { it.asJsonObject }.first { it.get("id").asString == "1003" }
        podcast.getAsJsonArray("episodes").add(JsonObject().apply {
            addProperty("guid", "1003-4")
            addProperty("title", "A Fourth Episode")
            addProperty("description", "Part 4.")
            addProperty("pubDate", "2024-04-30T08:00:00Z")
            addProperty("seconds", 10)
        })
        // Writes the whole catalogue back to the temporary copy, so the next worker run sees four
        // episodes for 1003.
        Files.writeString(catalogue, root.toString())
    }

    @After
    fun close() = AppHost.close()

    @Test
    fun aNewEpisodeOfASubscribedPodcastIsStoredNotifiedAndDownloaded() {
        val catalogue = Files.createTempFile("catalogue", ".json")
        // The catalogue path comes from the "catalogue" system property, falling back to the stubs
        // file. Only the copy is ever changed.
        Files.copy(Paths.get(System.getProperty("catalogue", "../stubs/catalogue.json")), catalogue, StandardCopyOption.REPLACE_EXISTING)
        val server = DirectoryServer(catalogue).start()
        try {
            val feedUrl = server.baseUrl() + "feed/1003.xml"
            val controller = AppHost.launch()
            val activity = controller.get()
            AppHost.tab(activity, R.id.navigation_settings)
            // Opens the podcast screen the way the Settings tab does, passing the feed URL as the
            // "feedUrl" argument.
            Navigation.findNavController(activity, R.id.nav_host_fragment)
                .navigate(R.id.action_navigation_settings_to_podcastFragment, Bundle().apply { putString("feedUrl", feedUrl) })
            AppHost.settle(2000)
            AppHost.subscribeShownPodcast(activity)
            // With auto-download on, the second run is expected to download the new episode as
            // well as notify it.
            component.sharedPreferenceHelper.get().saveAutoDownload(true)

            AppHost.runWork(PeriodicUpdate::class.java)
            AppHost.settle(1000)
            // The first run finds only the three episodes already stored, so none of them counts
            // as new.
            assertEquals(0, notifications().size)

            val repository = component.repository.get()
            // Sets a flag on a stored episode before the update, so the test can check that the
            // update keeps it.
            runBlocking { repository.changeFavorite(true, "1003-1") }
            addEpisode(catalogue)
            AppHost.runWork(PeriodicUpdate::class.java)
            // Polls for up to 20 seconds until both the notification and the Downloaded status are
            // there. The loop also ends on timeout, and the assertions below then report what is
            // missing.
            val end = System.currentTimeMillis() + 20_000
            while (System.currentTimeMillis() < end &&
                (notifications().isEmpty() || runBlocking { repository.getEpisodeByGuid("1003-4") }?.downloadStatus != Episode.DownloadStatus.Downloaded)) {
                AppHost.settle(200)
            }
            val stored = runBlocking { repository.getEpisodeByGuid("1003-4") }!!
            assertEquals("A Fourth Episode", stored.title)
            // single() requires exactly one notification, so the second run announced only the new
            // episode.
            val notification = notifications().single()
            // The notification's title is the podcast's title, and its text is the new episode's
            // title.
            assertEquals("Quiet Kitchen Stories", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
            assertEquals("A Fourth Episode", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
            assertEquals(Episode.DownloadStatus.Downloaded, stored.downloadStatus)
            // an episode stored before keeps its state
            assertTrue(runBlocking { repository.getEpisodeByGuid("1003-1") }!!.favourite)

            // a tap on the notification starts the app on that podcast's screen
            controller.pause().stop().destroy()
            // Builds a fresh PodActivity from the intent wrapped in the notification's
            // PendingIntent, after the first activity has been destroyed.
            val tapped = Robolectric.buildActivity(PodActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().visible().get()
            AppHost.settle(1000)
            val navController = Navigation.findNavController(tapped, R.id.nav_host_fragment)
            assertEquals(R.id.podcastFragment, navController.currentDestination!!.id)
            // The podcast screen must receive the same feed URL the test subscribed to.
            assertEquals(feedUrl, navController.currentBackStackEntry!!.arguments!!.getString("feedUrl"))
        } finally {
            // Stops the server and deletes the temporary catalogue even when an assertion fails.
            server.stop()
            Files.delete(catalogue)
        }
    }

    @Test
    fun aNewEpisodeIsNotifiedAlsoWhenThePodcastsArtworkFailsToLoad() {
        val catalogue = Files.createTempFile("catalogue", ".json")
        Files.copy(Paths.get(System.getProperty("catalogue", "../stubs/catalogue.json")), catalogue, StandardCopyOption.REPLACE_EXISTING)
        val server = DirectoryServer(catalogue).start()
        // serves the stand-in's feeds with an artwork address that the stand-in does not know
        val feeds = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val feed = URL(server.baseUrl() + exchange.requestURI.path.removePrefix("/")).readText().replace("art/1003.png", "art/0.png").toByteArray()
                exchange.sendResponseHeaders(200, feed.size.toLong())
                exchange.responseBody.write(feed)
                exchange.close()
            }
            start()
        }
        try {
            // The feed is read through the proxy, so the stored podcast carries the broken artwork
            // address.
            val feedUrl = "http://127.0.0.1:${feeds.address.port}/feed/1003.xml"
            val repository = component.repository.get()
            // Stores and subscribes directly through the repository, with no screen involved.
            runBlocking {
                repository.getPodcast(feedUrl).first { it is Result.Success }
                repository.subscribe(feedUrl)
            }
            addEpisode(catalogue)
            AppHost.runWork(PeriodicUpdate::class.java)
            AppHost.until { notifications().isNotEmpty() }
            assertEquals("A Fourth Episode", notifications().single().extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        } finally {
            feeds.stop(0)
            server.stop()
            Files.delete(catalogue)
        }
    }
}
