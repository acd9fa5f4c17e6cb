/*
 * Drives the Settings tab: a preference switch, rows that navigate or do nothing, and the feed URL
 * dialog that opens a podcast. openByFeedUrl finds the dialog's field by walking its view tree
 * with editText(), types the URL and confirms. Tests then check the current destination, the
 * podcast header, a toast, the favourites list or the stored preference. Repository and preference
 * reads go through the component getter, so they reach whichever app AppHost currently hosts.
 */
package com.syrotix.minipod.ui

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.navigation.Navigation
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.feed.FavoriteEpisodeAdapter
import app.podcast.jobs.PodcastHeaderAdapter
import com.google.android.material.switchmaterial.SwitchMaterial
import com.syrotix.minipod.AppHost
import com.syrotix.minipod.MyApp
import com.syrotix.minipod.R
import injection.AppComponentImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val component get() = (AppHost.app as MyApp).appComponent as AppComponentImpl
    private val feedUrl get() = System.getProperty("directory.url") + "feed/1001.xml"

    private fun destination(activity: Activity) =
        Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!.id

    /**
     * Depth-first search that returns the first EditText in the tree, or null if there is none.
     */
    private fun editText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editText(view.getChildAt(it)) }
        else -> null
    }

    /** Types this feed URL into the Settings dialog and taps OK; the caller waits for what follows. */
    private fun openByFeedUrl(activity: Activity, url: String) {
        AppHost.tab(activity, R.id.navigation_settings)
        activity.findViewById<View>(R.id.settings_feed_url_fragment_textView)!!.performClick()
        AppHost.settle(300)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The decorView is the dialog's root view; the !! throws if the dialog holds no text
        // field.
        editText(dialog.window!!.decorView)!!.setText(url)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.settle(300)
    }

    @After
    fun close() = AppHost.close()

    @Test
    fun aSwitchKeepsItsPreferenceAcrossARestart() {
        // The controller is kept so the same activity can be paused, stopped and destroyed before
        // a fresh launch reads the saved value.
        val controller = AppHost.launch()
        AppHost.tab(controller.get(), R.id.navigation_settings)
        controller.get().findViewById<SwitchMaterial>(R.id.settings_auto_download_switch)!!.performClick()
        // Polls the stored preference, because the switch may save it asynchronously.
        AppHost.until { component.sharedPreferenceHelper.get().getAutoDownload() }
        assertTrue(component.sharedPreferenceHelper.get().getAutoDownload())
        controller.pause().stop().destroy()

        val again = AppHost.launch().get()
        AppHost.tab(again, R.id.navigation_settings)
        assertTrue(again.findViewById<SwitchMaterial>(R.id.settings_auto_download_switch)!!.isChecked)
        // Only the tapped switch changes; play-next stays off after the restart.
        assertFalse(again.findViewById<SwitchMaterial>(R.id.settings_play_next_switch)!!.isChecked)
    }

    @Test
    fun theDownloadsRowOpensDownloadsAndFaqDoesNothing() {
        val activity = AppHost.launch().get()
        AppHost.tab(activity, R.id.navigation_settings)
        // A tap on FAQ leaves the destination unchanged and opens no dialog.
        activity.findViewById<View>(R.id.settings_faq_fragment_textView)!!.performClick()
        AppHost.settle(300)
        assertEquals(R.id.navigation_settings, destination(activity))
        assertNull(ShadowDialog.getLatestDialog())
        activity.findViewById<View>(R.id.settings_download_fragment_textView)!!.performClick()
        AppHost.settle(500)
        assertEquals(R.id.downloadFragment, destination(activity))
    }

    @Test
    fun theFeedUrlDialogOpensThatPodcast() {
        val activity = AppHost.launch().get()
        openByFeedUrl(activity, feedUrl)
        assertEquals(R.id.podcastFragment, destination(activity))
        val list = activity.findViewById<RecyclerView>(R.id.podcast_recyclerView)!!
        // The header fills asynchronously after navigation, so the test waits for it before
        // calling single().
        AppHost.until { ((list.adapter as ConcatAdapter).adapters[0] as PodcastHeaderAdapter).currentList.isNotEmpty() }
        val podcast = ((list.adapter as ConcatAdapter).adapters[0] as PodcastHeaderAdapter).currentList.single()
        assertEquals(feedUrl, podcast.feedUrl)
        assertEquals("Backyard Science Hour", podcast.feedTitle)
    }

    @Test
    fun anEmptyFeedUrlShowsTheErrorAndComesBackToSettings() {
        val activity = AppHost.launch().get()
        // An empty URL still confirms the dialog; the podcast screen fails, shows the toast and
        // returns to Settings.
        openByFeedUrl(activity, "")
        AppHost.until { ShadowToast.getTextOfLatestToast() != null && destination(activity) == R.id.navigation_settings }
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.navigation_settings, destination(activity))
    }

    @Test
    fun aFavouriteEpisodeIsListedInFavourites() {
        val activity = AppHost.launch().get()
        openByFeedUrl(activity, feedUrl)
        AppHost.subscribeShownPodcast(activity)
        // what the bottom player's heart does
        runBlocking { component.repository.get().changeFavorite(true, "1001-2") }
        (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // Back leaves the podcast screen for Settings.
        AppHost.settle(500)
        activity.findViewById<View>(R.id.settings_favorite_fragment_textView)!!.performClick()
        AppHost.settle(300)
        assertEquals(R.id.favoriteFragment, destination(activity))
        val favourites = activity.findViewById<RecyclerView>(R.id.favorite_recyclerView)!!
        AppHost.until { (favourites.adapter as FavoriteEpisodeAdapter).currentList.isNotEmpty() }
        // Only the episode marked favourite is listed.
        assertEquals(listOf("1001-2"), (favourites.adapter as FavoriteEpisodeAdapter).currentList.map { it.guid })

        // a favourite opens its episode sheet; the toolbar's arrow leaves Favourites
        AppHost.tapRow(favourites, 0)
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        assertEquals(R.id.episodeFragment2, destination(activity))
        assertEquals("1001-2", navController.currentBackStackEntry!!.arguments!!.getString("guid"))
        // Popping the sheet returns to Favourites.
        navController.popBackStack()
        AppHost.settle(300)
        val toolbar = activity.findViewById<Toolbar>(R.id.favorite_toolbar)!!
        // Finds the toolbar's up arrow by matching its navigation content description; single()
        // requires exactly one match.
        val arrow = ArrayList<View>().also { toolbar.findViewsWithText(it, toolbar.navigationContentDescription, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        arrow.single().performClick()
        AppHost.settle(300)
        assertEquals(R.id.navigation_settings, destination(activity))
    }
}
