/*
 * Types a term into the Search screen, reached from Home's search card, and checks either the
 * result list or the error text. search() waits until one of the two outcomes appears, so a single
 * helper serves both tests. The second test points directory.url at an address the app cannot
 * connect to and restores it in finally, so later tests reach the usual directory again.
 */
package com.syrotix.minipod.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syrotix.minipod.AppHost
import com.syrotix.minipod.R
import com.syrotix.minipod.data.network.PodcastResponse
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    /**
     * Waits for either results or a visible error, then settles 300 ms so the views reflect the
     * final state.
     */
    private fun search(term: String): android.app.Activity {
        val activity = AppHost.launch().get()
        activity.findViewById<View>(R.id.home_search_cardView)!!.performClick()
        AppHost.settle(300)
        activity.findViewById<EditText>(R.id.search_search_editText)!!.setText(term)
        AppHost.until {
            activity.findViewById<RecyclerView>(R.id.search_recyclerView)!!.adapter!!.itemCount > 0 ||
                activity.findViewById<View>(R.id.search_error_text)!!.visibility == View.VISIBLE
        }
        AppHost.settle(300)
        return activity
    }

    @After
    fun close() = AppHost.close()

    @Test
    fun typingATermListsTheStandInsMatchingPodcasts() {
        val activity = search("science")
        val list = activity.findViewById<RecyclerView>(R.id.search_recyclerView)!!
        @Suppress("UNCHECKED_CAST")
        val results = (list.adapter as androidx.recyclerview.widget.ListAdapter<PodcastResponse.ItunesPodcast, *>).currentList
        // The adapter's currentList must hold exactly these three titles in this order.
        assertEquals(listOf("Backyard Science Hour", "Science at the Pier", "Starlight Science Club"), results.map { it.title })
        // childCount 3 means all three results were laid out as rows.
        assertEquals(3, list.childCount)
    }

    @Test
    fun anUnreachableDirectoryShowsTheErrorText() {
        val url = System.getProperty("directory.url")
        // Set before launching, so the search goes to this address.
        System.setProperty("directory.url", "http://127.0.0.1:9/")
        try {
            val activity = search("science")
            val error = activity.findViewById<TextView>(R.id.search_error_text)!!
            assertEquals(View.VISIBLE, error.visibility)
            assertEquals("Unable to connect to the server", error.text.toString())
        } finally {
            // Restored even when the test fails, because the property is global to the JVM.
            System.setProperty("directory.url", url)
        }
    }
}
