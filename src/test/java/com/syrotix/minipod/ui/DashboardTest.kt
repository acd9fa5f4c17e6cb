package com.syrotix.minipod.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.WorkInfo
import com.syrotix.minipod.AppHost
import com.syrotix.minipod.MyApp
import com.syrotix.minipod.R
import com.syrotix.minipod.data.ITunesGenre
import com.syrotix.minipod.data.TopPodcastUpdateWork
import injection.AppComponentImpl
import kotlinx.coroutines.runBlocking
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
        assertEquals(WorkInfo.State.SUCCEEDED, AppHost.runWork(TopPodcastUpdateWork::class.java).state)
        runBlocking {
            for (genre in ITunesGenre.values()) {
                val top = repository.getTopPodcastsByGenre(genre.code)
                assertTrue(genre.name, top.size >= 10)
                assertEquals(genre.name, 10, top.count { it.topTen })
                assertEquals(genre.name, 1, top.count { it.banner })
            }
        }
    }

    @Test
    fun theDashboardShowsTheBannerAndThreeGenreRows() {
        AppHost.runWork(TopPodcastUpdateWork::class.java)
        val activity = AppHost.launch().get()
        AppHost.tab(activity, R.id.navigation_dashboard)
        val banner = activity.findViewById<ViewPager2>(R.id.dashboard_banner_viewPager)!!
        AppHost.until {
            banner.adapter!!.itemCount == 5 && listOf(R.id.dashboard_genre_one_recyclerView, R.id.dashboard_genre_two_recyclerView, R.id.dashboard_genre_three_recyclerView)
                .all { activity.findViewById<RecyclerView>(it)!!.adapter!!.itemCount > 1 }
        }
        // one banner per genre, of which the dashboard shows five
        assertEquals(5, banner.adapter!!.itemCount)
        val rows = listOf(R.id.dashboard_genre_one_title to R.id.dashboard_genre_one_recyclerView,
            R.id.dashboard_genre_two_title to R.id.dashboard_genre_two_recyclerView,
            R.id.dashboard_genre_three_title to R.id.dashboard_genre_three_recyclerView)
        for ((title, list) in rows) {
            val genre = ITunesGenre.valueOf(activity.findViewById<TextView>(title)!!.text.toString())
            val count = runBlocking { repository.getTopPodcastsByGenre(genre.code) }.count { it.topTen }
            // the genre's top ten and the "more" footer
            assertEquals(count + 1, activity.findViewById<RecyclerView>(list)!!.adapter!!.itemCount)
        }
    }
}
