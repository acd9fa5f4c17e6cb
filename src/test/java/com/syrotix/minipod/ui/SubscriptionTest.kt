/*
 * Covers the podcast preview opened from the Dashboard. openPreview runs TopPodcastUpdateWork
 * before launching so the genre rows have data, then taps the first podcast of the first row. It
 * waits until the preview header has a feed URL and the list holds the header plus three episodes.
 * The tests then check what the preview stored, that subscribing puts the podcast on Home's grid,
 * and the error path for a podcast the directory does not know.
 */
package com.syrotix.minipod.ui

import android.app.Activity
import android.os.Bundle
import androidx.navigation.Navigation
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.podcast.jobs.PodcastHeaderAdapter
import com.syrotix.minipod.AppHost
import com.syrotix.minipod.MyApp
import com.syrotix.minipod.R
import com.syrotix.minipod.data.TopPodcastUpdateWork
import com.syrotix.minipod.data.model.TopPodcastParcelized
import injection.AppComponentImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {

    private val repository get() = ((AppHost.app as MyApp).appComponent as AppComponentImpl).repository.get()

    /** Opens the preview of the first podcast of the dashboard's first genre row. */
    private fun openPreview(): Pair<Activity, RecyclerView> {
        // Runs the work before the activity launches, so the dashboard reads rows it has already
        // filled.
        AppHost.runWork(TopPodcastUpdateWork::class.java)
        val activity = AppHost.launch().get()
        AppHost.tab(activity, R.id.navigation_dashboard)
        val row = activity.findViewById<RecyclerView>(R.id.dashboard_genre_one_recyclerView)!!
        AppHost.until { row.adapter!!.itemCount > 1 }
        AppHost.tapRow(row, 0)
        val list = activity.findViewById<RecyclerView>(R.id.subscription_recyclerView)!!
        // Both must hold: a non-empty feed URL in the header, and four items, the header row plus
        // the feed's three episodes.
        AppHost.until { header(list).currentList.singleOrNull()?.feedUrl?.isNotEmpty() == true && list.adapter!!.itemCount == 4 }
        return activity to list
    }

    private fun header(list: RecyclerView) = (list.adapter as ConcatAdapter).adapters[0] as PodcastHeaderAdapter

    @After
    fun close() = AppHost.close()

    @Test
    fun aTopPodcastOpensThePreviewOfItsFeed() {
        val (_, list) = openPreview()
        val podcast = header(list).currentList.single()
        assertTrue(podcast.feedUrl.endsWith(".xml"))
        // Opening the preview stores the podcast; the cast to Result.Success throws on any other
        // result.
        val stored = runBlocking { repository.getPodcastFromDb(podcast.feedUrl).first() }
        assertEquals(podcast.feedTitle, (stored as com.syrotix.minipod.data.network.Result.Success).data!!.feedTitle)
        // the header and the feed's three episodes
        assertEquals(4, list.adapter!!.itemCount)
    }

    @Test
    fun subscribingPutsThePodcastOnTheHomeGrid() {
        val (activity, list) = openPreview()
        val podcast = header(list).currentList.single()
        // The subscribe button is in the header's row, reached through its view holder at position
        // 0.
        AppHost.tapRow(list, 0)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.podcast_subscribe)!!.performClick()
        // Subscribing writes asynchronously, so the test polls the repository's podcast list.
        AppHost.until { runBlocking { repository.getAllPodcasts().first() }.isNotEmpty() }
        AppHost.tab(activity, R.id.navigation_home)
        val grid = activity.findViewById<RecyclerView>(R.id.home_recyclerView)!!
        // Home's grid then shows the single subscribed podcast.
        AppHost.until { grid.adapter!!.itemCount == 1 }
        assertEquals(1, grid.adapter!!.itemCount)
        assertEquals(podcast.feedUrl, runBlocking { repository.getAllPodcasts().first() }.single().feedUrl)
    }

    @Test
    fun aPodcastTheDirectoryDoesNotKnowShowsTheErrorAndGoesBack() {
        val activity = AppHost.launch().get()
        AppHost.tab(activity, R.id.navigation_dashboard)
        // Built by hand with id "9999", which the directory does not know.
        val unknown = TopPodcastParcelized("Nobody", "9999", "Nobody", "", "1301", "")
        Navigation.findNavController(activity, R.id.nav_host_fragment)
            .navigate(R.id.action_navigation_dashboard_to_subscriptionFragment, Bundle().apply { putParcelable("topPodcast", unknown) })
        // Waits for the error toast, then settles so the navigation back to the Dashboard
        // completes.
        AppHost.until { ShadowToast.getTextOfLatestToast() != null }
        AppHost.settle(300)
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.navigation_dashboard, Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!.id)
    }
}
