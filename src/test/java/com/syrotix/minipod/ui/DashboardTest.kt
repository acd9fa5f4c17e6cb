/*
 * Checks the weekly top-podcast refresh and the dashboard built from it. Two tests run
 * TopPodcastUpdateWork through AppHost and read the app's repository. The third builds its own
 * Repository on an in-memory Room database and a DirectoryServer over an edited catalogue copy.
 * For the duration of that test, it points the directory.url system property at that server.
 */
package com.syrotix.minipod.ui

import android.widget.TextView
import androidx.room.Room
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.WorkInfo
import com.syrotix.minipod.AppHost
import com.syrotix.minipod.MyApp
import com.syrotix.minipod.R
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.syrotix.minipod.data.ITunesGenre
import com.syrotix.minipod.data.Repository
import com.syrotix.minipod.data.TopPodcastUpdateWork
import com.syrotix.minipod.data.db.LocalDataSource
import com.syrotix.minipod.data.db.PodcastDb
import com.syrotix.minipod.data.network.RemoteDataSource
import directory.DirectoryServer
import injection.AppComponentImpl
import injection.AppModule
import java.nio.file.Files
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DashboardTest {

    private val repository get() = ((AppHost.app as MyApp).appComponent as AppComponentImpl).repository.get()

    @After
    fun close() = AppHost.close()

    @Test
    fun theWeeklyRefreshStoresEachGenresTopPodcasts() {
        // The work must end SUCCEEDED before any stored genre is read.
        assertEquals(WorkInfo.State.SUCCEEDED, AppHost.runWork(TopPodcastUpdateWork::class.java).state)
        runBlocking {
            for (genre in ITunesGenre.values()) {
                val top = repository.getTopPodcastsByGenre(genre.code)
                // Each genre stores at least ten podcasts, of which exactly ten are flagged topTen
                // and exactly one is the banner.
                assertTrue(genre.name, top.size >= 10)
                assertEquals(genre.name, 10, top.count { it.topTen })
                assertEquals(genre.name, 1, top.count { it.banner })
            }
        }
    }

    @Test
    fun aGenreWithFewerThanTenPodcastsOrNoneIsRefreshedToo() {
        // a copy of the catalogue in which Art has three podcasts and Business none
        val catalogue = JsonParser.parseString(Files.readString(Paths.get(System.getProperty("catalogue", "../stubs/catalogue.json")))).asJsonObject
        var art = 0
        for (podcast in catalogue.getAsJsonArray("podcasts").map { it.asJsonObject }) {
            val genres = podcast.getAsJsonArray("genres")
            // Business is taken off every podcast, leaving that genre with none.
            genres.remove(JsonPrimitive(ITunesGenre.Business.code))
            // ++art counts podcasts with Art in catalogue order; from the fourth on the genre is
            // removed, so exactly three keep it.
            if (genres.contains(JsonPrimitive(ITunesGenre.Art.code)) && ++art > 3) genres.remove(JsonPrimitive(ITunesGenre.Art.code))
        }
        val file = Files.createTempFile("catalogue", ".json")
        Files.writeString(file, catalogue.toString())
        val server = DirectoryServer(file).start()
        // The current value is kept so finally can put it back.
        val directory = System.getProperty("directory.url")
        val db = Room.inMemoryDatabaseBuilder(AppHost.app, PodcastDb::class.java).build()
        try {
            System.setProperty("directory.url", server.baseUrl())
            val client = OkHttpClient()
            val repository = Repository(RemoteDataSource(AppModule().provideSearchApi(client), client), LocalDataSource(db))
            // Runs the refresh directly on this repository instead of through WorkManager.
            runBlocking { repository.updateTopPodcasts() }
            val top = runBlocking { repository.getTopPodcastsByGenre(ITunesGenre.Art.code) }
            // With three podcasts in Art, all three are topTen and one of them is the banner.
            assertEquals(3, top.size)
            assertEquals(3, top.count { it.topTen })
            assertEquals(1, top.count { it.banner })
            assertTrue(runBlocking { repository.getTopPodcastsByGenre(ITunesGenre.Business.code) }.isEmpty())
            // A genre left untouched still gets its ten.
            assertEquals(10, runBlocking { repository.getTopPodcastsByGenre(ITunesGenre.Comedy.code) }.count { it.topTen })
        } finally {
            System.setProperty("directory.url", directory)
            db.close()
            server.stop()
            Files.delete(file)
        }
    }

    @Test
    fun theDashboardShowsTheBannerAndThreeGenreRows() {
        AppHost.runWork(TopPodcastUpdateWork::class.java)
        val activity = AppHost.launch().get()
        AppHost.tab(activity, R.id.navigation_dashboard)
        val banner = activity.findViewById<ViewPager2>(R.id.dashboard_banner_viewPager)!!
        AppHost.until {
            // Waits for five banner pages and for each genre row to hold more than its footer.
            banner.adapter!!.itemCount == 5 && listOf(R.id.dashboard_genre_one_recyclerView, R.id.dashboard_genre_two_recyclerView, R.id.dashboard_genre_three_recyclerView)
                .all { activity.findViewById<RecyclerView>(it)!!.adapter!!.itemCount > 1 }
        }
        // one banner per genre, of which the dashboard shows five
        assertEquals(5, banner.adapter!!.itemCount)
        val rows = listOf(R.id.dashboard_genre_one_title to R.id.dashboard_genre_one_recyclerView,
            R.id.dashboard_genre_two_title to R.id.dashboard_genre_two_recyclerView,
            R.id.dashboard_genre_three_title to R.id.dashboard_genre_three_recyclerView)
        for ((title, list) in rows) {
            // valueOf throws if a row's title is not the name of a genre.
            val genre = ITunesGenre.valueOf(activity.findViewById<TextView>(title)!!.text.toString())
            val count = runBlocking { repository.getTopPodcastsByGenre(genre.code) }.count { it.topTen }
            // the genre's top ten and the "more" footer
            assertEquals(count + 1, activity.findViewById<RecyclerView>(list)!!.adapter!!.itemCount)
        }
    }
}
