/*
 * Exercises the podcast screen. Its podcast_recyclerView has a ConcatAdapter with the header
 * adapter at index 0 and the episode adapter at index 1. The screen is reached through a search
 * result, or by navigating from Home with a feed URL under "feedUrl". Tests read the header's
 * currentList, the episode adapter's snapshot, and laid-out rows through row(). Position 0 of the
 * list is the header row, which holds the sort icon, search field, subscribe button and
 * last-played text. Episodes start at position 1, so row p shows snapshot item p-1; for
 * newest-first 1001, row 1 is "1001-3". Repository calls under runBlocking make the writes that
 * the player or selection would make.
 */
package com.syrotix.minipod.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.Navigation
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.podcast.jobs.PodcastAdapter
import app.podcast.jobs.PodcastHeaderAdapter
import com.google.android.material.behavior.SwipeDismissBehavior
import com.syrotix.minipod.AppHost
import com.syrotix.minipod.AppHost.until
import com.syrotix.minipod.MyApp
import com.syrotix.minipod.R
import com.syrotix.minipod.data.model.Order
import injection.AppComponentImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import swipe.SwipeDismissDelegate
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PodcastTest {

    /**
     * A getter, so each read goes through the component of the app currently hosted by AppHost.
     */
    private val repository get() = ((AppHost.app as MyApp).appComponent as AppComponentImpl).repository.get()

    /**
     * Builds a feed URL from the directory.url system property; for id 1002 it is directory.url +
     * "feed/1002.xml".
     */
    private fun feed(id: Int) = System.getProperty("directory.url") + "feed/$id.xml"

    private fun list(activity: Activity) = activity.findViewById<RecyclerView>(R.id.podcast_recyclerView)!!

    /**
     * The casts throw if the ConcatAdapter's order changes; index 1 must stay the episode adapter.
     */
    private fun episodes(activity: Activity) = (list(activity).adapter as ConcatAdapter).adapters[1] as PodcastAdapter

    private fun header(activity: Activity) = (list(activity).adapter as ConcatAdapter).adapters[0] as PodcastHeaderAdapter

    /**
     * Throws if the nav controller has no current destination yet.
     */
    private fun destination(activity: Activity) = Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!.id

    /** Opens the podcast screen from Home, as a tap on a subscribed podcast does. */
    private fun open(activity: Activity, id: Int) {
        Navigation.findNavController(activity, R.id.nav_host_fragment)
            .navigate(R.id.action_navigation_home_to_podcastFragment, Bundle().apply { putString("feedUrl", feed(id)) })
        // Lets the podcast fragment start loading before the caller reads the list.
        AppHost.settle(500)
    }

    /** The guids the episode list shows, once it shows this many. */
    private fun shown(activity: Activity, count: Int): List<String> {
        // Polls for up to 10 seconds, settling 100 ms between checks, until the snapshot holds
        // exactly count items. After the deadline it returns whatever is loaded, so the caller's
        // assertEquals reports the wrong list instead of a timeout.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && episodes(activity).snapshot().items.size != count) AppHost.settle(100)
        return episodes(activity).snapshot().items.map { it.guid }
    }

    /** The view of the row at this position of the podcast list, laid out. */
    private fun row(activity: Activity, position: Int): View {
        val list = list(activity)
        // View holders exist only for laid-out rows; without the layout pass,
        // findViewHolderForAdapterPosition returns null and the !! throws.
        AppHost.layOut(list)
        val view = list.findViewHolderForAdapterPosition(position)!!.itemView
        // what the next frame would do for a row just bound
        DataBindingUtil.getBinding<ViewDataBinding>(view)?.executePendingBindings()
        return view
    }

    @After
    fun close() = AppHost.close()

    @Test
    fun aSearchResultOpensThePodcastWithItsEpisodesNewestFirst() {
        val activity = AppHost.launch().get()
        activity.findViewById<View>(R.id.home_search_cardView)!!.performClick()
        AppHost.settle(300)
        activity.findViewById<EditText>(R.id.search_search_editText)!!.setText("science")
        // Results come from the directory asynchronously, so the test waits for at least one row
        // before tapping.
        until { activity.findViewById<RecyclerView>(R.id.search_recyclerView)!!.adapter!!.itemCount > 0 }
        AppHost.tapRow(activity.findViewById(R.id.search_recyclerView)!!, 0)
        assertEquals(R.id.podcastFragment, destination(activity))
        // Newest first: the highest episode suffix comes first.
        assertEquals(listOf("1001-3", "1001-2", "1001-1"), shown(activity, 3))
        assertEquals("Backyard Science Hour", header(activity).currentList.single().feedTitle)
        // Row 1 is the first episode, 1001-3, because row 0 is the header.
        assertEquals("Measuring Rain in a Jar", row(activity, 1).findViewById<TextView>(R.id.podcast_vh_title)!!.text.toString())
    }

    @Test
    fun reversingTheOrderPutsTheOldestFirstAndStaysOnReopening() {
        val activity = AppHost.launch().get()
        open(activity, 1002)
        assertEquals(listOf("1002-3", "1002-2", "1002-1"), shown(activity, 3))
        // The sort icon is in the header row; tapping it flips the list to oldest first.
        row(activity, 0).findViewById<View>(R.id.podcast_sort_imageView)!!.performClick()
        until { episodes(activity).snapshot().items.map { it.guid } == listOf("1002-1", "1002-2", "1002-3") }
        assertEquals(listOf("1002-1", "1002-2", "1002-3"), shown(activity, 3))
        // the player writes an episode's progress while it plays
        runBlocking { repository.updateEpisodeProgress("1002-3", 5000) }
        // Waits until the progress write reaches the list. The 1000 ms settle then checks that the
        // re-emitted list keeps the ascending order.
        until { episodes(activity).snapshot().items.any { it.guid == "1002-3" && it.progress == 5000L } }
        AppHost.settle(1000)
        assertEquals(listOf("1002-1", "1002-2", "1002-3"), shown(activity, 3))

        // Leaving for Home and reopening must bring back the ascending order, which the header
        // also reports as Order.ASC.
        activity.onBackPressed()
        AppHost.settle(500)
        assertEquals(R.id.navigation_home, destination(activity))
        open(activity, 1002)
        assertEquals(listOf("1002-1", "1002-2", "1002-3"), shown(activity, 3))
        assertEquals(Order.ASC, header(activity).currentList.single().order)
    }

    @Test
    fun aSearchTermNarrowsTheEpisodes() {
        val activity = AppHost.launch().get()
        open(activity, 1002)
        assertEquals(3, shown(activity, 3).size)
        // The header's search field filters the episodes; only 1002-2 matches "library" once the
        // settle lets the filtered list arrive.
        row(activity, 0).findViewById<EditText>(R.id.podcast_vh_header_search_editText)!!.setText("library")
        AppHost.settle(1000)
        assertEquals(listOf("1002-2"), shown(activity, 1))
    }

    @Test
    fun aSearchTermThatNarrowsTheListWhileAChangeIsDiffedKeepsTheChange() {
        val activity = AppHost.launch().get()
        open(activity, 1002)
        shown(activity, 3)
        // every worker of Dispatchers.Default kept busy: a diff handed to one stays unfinished while
        // the search term brings the next list
        val workers = Runtime.getRuntime().availableProcessors().coerceAtLeast(2)
        // Counted down once by each blocker, so awaiting it confirms that every blocker holds a
        // worker before any change starts.
        val started = CountDownLatch(workers)
        val release = CountDownLatch(1)
        // Each coroutine parks its Default thread on release.await until the finally block.
        repeat(workers) { CoroutineScope(Dispatchers.Default).launch { started.countDown(); release.await() } }
        try {
            assertTrue(started.await(10, TimeUnit.SECONDS))
            // Marks 1002-3 played while no worker is free to finish the diff. The search for
            // "horse" then brings the next list on top of it.
            runBlocking { repository.setPlayed("1002-3") }
            AppHost.settle(1000)
            row(activity, 0).findViewById<EditText>(R.id.podcast_vh_header_search_editText)!!.setText("horse")
            AppHost.settle(1000)
        } finally {
            // Freed in finally, so the Default workers are never left blocked when a step throws.
            release.countDown()
        }
        // After release, the narrowed list must hold only 1002-3 and still draw it as played, at
        // alpha 0.5.
        assertEquals(listOf("1002-3"), shown(activity, 1))
        until { row(activity, 1).findViewById<View>(R.id.podcast_vh_title)!!.alpha == 0.5f }
        assertEquals(0.5f, row(activity, 1).findViewById<View>(R.id.podcast_vh_title)!!.alpha)
    }

    @Test
    fun markingTwoSelectedEpisodesPlayedShowsThemPlayed() {
        val activity = AppHost.launch().get()
        open(activity, 1003)
        shown(activity, 3)
        // an unsubscribed podcast's episodes cannot be selected
        assertFalse(row(activity, 1).performLongClick())
        // The subscribe button is in the header row; once subscribed, a long click on an episode
        // starts selection.
        row(activity, 0).findViewById<View>(R.id.podcast_subscribe)!!.performClick()
        until { header(activity).currentList.single().subscribed }
        assertTrue(header(activity).currentList.single().subscribed)

        // The long click now returns true, and the selection toolbar replaces the normal one.
        assertTrue(row(activity, 1).performLongClick())
        AppHost.settle(300)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.podcast_selection_toolbar)!!.visibility)
        // Ticking row 2's checkbox adds a second episode to the selection started on row 1.
        row(activity, 2).findViewById<CheckBox>(R.id.podcast_vh_checkBox)!!.performClick()
        // performIdentifierAction runs the mark_played item as if it were picked from the menu.
        activity.findViewById<Toolbar>(R.id.podcast_selection_toolbar)!!.menu.performIdentifierAction(R.id.mark_played, 0)
        until { row(activity, 1).findViewById<View>(R.id.podcast_vh_title)!!.alpha == 0.5f && row(activity, 2).findViewById<View>(R.id.podcast_vh_title)!!.alpha == 0.5f }

        // Finishing the action ends selection, so the selection toolbar is hidden again.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.podcast_selection_toolbar)!!.visibility)
        val played = episodes(activity).snapshot().items.map { it.guid to it.played }
        // Rows 1 and 2 are 1003-3 and 1003-2; 1003-1 stays unplayed and is drawn at alpha 1.0 in
        // row 3.
        assertEquals(listOf("1003-3" to true, "1003-2" to true, "1003-1" to false), played)
        assertEquals(0.5f, row(activity, 1).findViewById<View>(R.id.podcast_vh_title)!!.alpha)
        assertEquals(1.0f, row(activity, 3).findViewById<View>(R.id.podcast_vh_title)!!.alpha)
        assertTrue(runBlocking { repository.getEpisodeByGuid("1003-2") }!!.played)
    }

    @Test
    fun backLeavesTheSelectionFirstThenTheScreen() {
        val activity = AppHost.launch().get()
        open(activity, 1004)
        shown(activity, 3)
        // Subscribes through the repository rather than the header button, then waits for the
        // header to show it.
        runBlocking { repository.subscribe(feed(1004)) }
        until { header(activity).currentList.singleOrNull()?.subscribed == true }
        row(activity, 1).performLongClick()
        AppHost.settle(300)
        // The first back only clears the selection and keeps the podcast screen; the second leaves
        // for Home.
        activity.onBackPressed()
        AppHost.settle(300)
        assertEquals(R.id.podcastFragment, destination(activity))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.podcast_selection_toolbar)!!.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.podcast_toolbar)!!.visibility)
        assertTrue(episodes(activity).selectedEpisodes.isEmpty())
        activity.onBackPressed()
        AppHost.settle(300)
        assertEquals(R.id.navigation_home, destination(activity))
    }

    @Test
    fun shareOffersThePodcastsLink() {
        val activity = AppHost.launch().get()
        open(activity, 1005)
        shown(activity, 3)
        activity.findViewById<Toolbar>(R.id.podcast_toolbar)!!.menu.performIdentifierAction(R.id.podcast_menu_share, 0)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text is the podcast's link, not its feed URL.
        assertEquals("https://example.org/shows/1005", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun lastPlayedScrollsToTheEpisodeThePlayerLastPlayed() {
        val activity = AppHost.launch().get()
        open(activity, 1006)
        shown(activity, 3)
        runBlocking { repository.updateLastPlayed(feed(1006), "1006-2") }
        until { header(activity).currentList.singleOrNull()?.lastPlayedGuid == "1006-2" }
        val list = list(activity)
        // Shrinking the list to 120 px keeps later rows off screen, so the scroll is observable.
        list.layoutParams = list.layoutParams.apply { height = 120 }
        list.requestLayout()
        AppHost.settle(300)
        // Tapping the header's last-played text scrolls to the episode the header names.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.podcast_last_played_textView)!!.performClick()
        // Newest first, 1006-2 sits at position 2 (row 1 is 1006-3), so it becomes the first
        // visible item.
        until { (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 2 }
        assertEquals(2, (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
    }

    @Test
    fun aTapOnARowOpensItsEpisodeSheet() {
        val activity = AppHost.launch().get()
        open(activity, 1007)
        shown(activity, 3)
        row(activity, 1).performClick()
        AppHost.settle(500)
        val controller = Navigation.findNavController(activity, R.id.nav_host_fragment)
        assertEquals(R.id.episodeFragment2, controller.currentDestination!!.id)
        // Row 1 is the newest episode, 1007-3, and its guid travels under "guid".
        assertEquals("1007-3", controller.currentBackStackEntry!!.arguments!!.getString("guid"))
    }

    @Test
    fun aFeedThatCannotBeLoadedShowsTheErrorAndGoesBack() {
        val activity = AppHost.launch().get()
        // Feed 9999 cannot be loaded; the screen shows a toast and pops back to Home.
        open(activity, 9999)
        until { ShadowToast.getTextOfLatestToast() != null && destination(activity) == R.id.navigation_home }
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.navigation_home, destination(activity))
    }

    @Test
    fun aViewDismissedByTheAccessibilityActionIsReportedToItsOwner() {
        val behavior = SwipeDismissBehavior<View>()
        var dismissed: View? = null
        behavior.setListener(object : SwipeDismissBehavior.OnDismissListener {
            override fun onDismiss(view: View) {
                dismissed = view
            }

            override fun onDragStateChanged(state: Int) {}
        })
        val view = View(AppHost.app)
        // perform with null arguments takes the accessibility dismiss path; it returns true and
        // hands the same view to the listener's onDismiss.
        assertTrue(SwipeDismissDelegate(behavior).perform(view, null))
        assertSame(view, dismissed)
    }
}
