/*
 * Checks the dashboard's genre screen against the repository. The top-podcast work runs first so
 * genres have stored podcasts. The app is then launched, the dashboard tab opened and the Science
 * entry tapped. The category list's names are then compared with those the repository returns for
 * Science's code.
 */
package com.syrotix.minipod.ui

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syrotix.minipod.AppHost
import com.syrotix.minipod.MyApp
import com.syrotix.minipod.R
import com.syrotix.minipod.data.ITunesGenre
import com.syrotix.minipod.data.TopPodcastUpdateWork
import app.observers.TopPodcastAdapter
import injection.AppComponentImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CategoryTest {

    @After
    fun close() = AppHost.close()

    @Test
    fun aGenreOfTheDashboardListsItsStoredPodcasts() {
        AppHost.runWork(TopPodcastUpdateWork::class.java)
        val activity = AppHost.launch().get()
        AppHost.tab(activity, R.id.navigation_dashboard)
        val genres = activity.findViewById<ViewGroup>(R.id.dashboard_genre_category_layout)!!
        // first throws if no genre entry is titled with Science's name.
        val science = (0 until genres.childCount).map { genres.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.genre_category_title)!!.text == ITunesGenre.Science.name }
        science.performClick()
        AppHost.settle(300)

        val list = activity.findViewById<RecyclerView>(R.id.category_recyclerView)!!
        // Waits until the adapter holds podcasts, since they load after the tap.
        AppHost.until { (list.adapter as TopPodcastAdapter).topPodcasts.isNotEmpty() }
        val stored = runBlocking {
            ((AppHost.app as MyApp).appComponent as AppComponentImpl).repository.get().getTopPodcastsByGenre(ITunesGenre.Science.code)
        }
        // Both sides are sorted, so only which names appear and how many must match, not their
        // order.
        assertEquals(stored.map { it.name }.sorted(), (list.adapter as TopPodcastAdapter).topPodcasts.map { it.name }.sorted())
    }
}
