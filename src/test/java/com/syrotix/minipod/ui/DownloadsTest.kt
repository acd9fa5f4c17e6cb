/*
 * Exercises downloads: the Downloads screen's two-part list, cancelling and deleting from it, the
 * download notification, a download whose server is gone, and SampleWindow's empty case. Episodes
 * come from feeds served through Episodes or from a SlowFeed, whose slow audio keeps a download
 * running while the test looks at it. Each SlowFeed is closed by use when its block ends.
 * startSlowDownload and openDownloads are the waits most tests build on.
 */
package com.syrotix.minipod.ui

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.download.SampleWindow
import com.syrotix.minipod.AppHost
import com.syrotix.minipod.Episodes
import com.syrotix.minipod.Episodes.episode
import com.syrotix.minipod.Episodes.waitFor
import com.syrotix.minipod.R
import com.syrotix.minipod.SlowFeed
import com.syrotix.minipod.data.model.Episode.DownloadStatus
import com.syrotix.minipod.data.model.UiEpisode
import com.syrotix.minipod.data.network.download.DownloadHelper
import download.DownloadedAdapter
import download.DownloadingAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DownloadsTest {

    /**
     * Checks by file name through DownloadHelper, the same check each test uses to see whether a
     * file was removed.
     */
    private fun onDisk(file: String) = DownloadHelper.checkIfTheFileExist(file, AppHost.app)

    /** Starts a download of an episode of the slow feed and waits until its file is being written. */
    private fun startSlowDownload(guid: String): String {
        Episodes.downloads.beginDownload(episode(guid).mediaUrl!!, guid)
        // The wait passes only once the episode has a file name and that file exists; the ?.let
        // keeps a missing name from counting.
        waitFor("running download") { episode(guid).file?.let { onDisk(it) } == true }
        return episode(guid).file!!
    }

    /** Opens the Downloads screen and waits until it lists this many rows. */
    private fun openDownloads(activity: Activity, rows: Int): RecyclerView {
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.downloadFragment)
        // The count is the ConcatAdapter's, covering rows of both parts, and the safe calls let
        // the wait poll before the fragment's view and adapter exist.
        AppHost.until { activity.findViewById<RecyclerView>(R.id.download_recyclerView)?.adapter?.itemCount == rows }
        // Laid out before returning so view holders exist for findViewHolderForAdapterPosition.
        return activity.findViewById<RecyclerView>(R.id.download_recyclerView)!!.also { AppHost.layOut(it) }
    }

    private fun guids(list: RecyclerView, kind: Class<*>) =
        (list.adapter as ConcatAdapter).adapters.single { kind.isInstance(it) }
            .let { (it as androidx.recyclerview.widget.ListAdapter<*, *>).currentList.map { e -> (e as UiEpisode).guid } }

    @After
    fun close() = AppHost.close()

    @Test
    fun theDownloadsScreenListsRunningDownloadsFirstThenDownloadedEpisodes() = SlowFeed().use { slow ->
        val activity = AppHost.launch().get()
        Episodes.store(Episodes.feedUrl(1006))
        Episodes.store(slow.feedUrl(1007))
        // 1006-1 is downloaded completely, while 1007-2 is left running on the slow feed.
        Episodes.download("1006-1")
        val running = startSlowDownload("1007-2")
        val list = openDownloads(activity, 2)
        // The running part comes first, so position 0 below is the running row.
        assertEquals(listOf("1007-2"), guids(list, DownloadingAdapter::class.java))
        assertEquals(listOf("1006-1"), guids(list, DownloadedAdapter::class.java))
        assertEquals(2, list.adapter!!.itemCount)

        // the running row's close icon cancels it, and it leaves the list
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.download_vh_delete_ImageView)!!.performClick()
        waitFor("cancel") { episode("1007-2").downloadStatus == DownloadStatus.None }
        assertFalse(onDisk(running))
        AppHost.until { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("1006-1"), guids(list, DownloadedAdapter::class.java))
        assertEquals(1, list.adapter!!.itemCount)

        // a downloaded row opens the episode's sheet
        AppHost.tapRow(list, 0)
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        assertEquals(R.id.episodeFragment2, navController.currentDestination!!.id)
        assertEquals("1006-1", navController.currentBackStackEntry!!.arguments!!.getString("guid"))
    }

    @Test
    fun deletingFromTheDownloadsScreenAfterConfirmingRemovesTheFileAndTheRow() {
        val activity = AppHost.launch().get()
        Episodes.store(Episodes.feedUrl(1008))
        Episodes.download("1008-3")
        val file = episode("1008-3").file!!
        val list = openDownloads(activity, 1)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.download_vh_delete_ImageView)!!.performClick()
        // The delete icon on a downloaded row asks for confirmation first, and only the positive
        // button removes the file.
        AppHost.settle(500)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("delete") { episode("1008-3").downloadStatus == DownloadStatus.None }
        assertFalse(onDisk(file))
        AppHost.until { list.adapter!!.itemCount == 0 }
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun aDownloadShowsANotificationWhoseCancelActionStopsIt() = SlowFeed().use { slow ->
        AppHost.launch()
        Episodes.store(slow.feedUrl(1009))
        val file = startSlowDownload("1009-1")
        val notifications = shadowOf(AppHost.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Waits for a notification that has actions, which marks the running download's
        // notification.
        waitFor("notification of the running download") { notifications.allNotifications.any { it.actions != null } }
        // single also shows that the download posts exactly one notification.
        val notification = notifications.allNotifications.single()
        // The title is the file name and the progress maximum is 100.
        assertEquals(file, notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(100, notification.extras.getInt(Notification.EXTRA_PROGRESS_MAX))
        val deepLink = shadowOf(notification.contentIntent).savedIntent
        // Its content intent is a navigation deep link whose destination ids include the Downloads
        // screen.
        assertTrue(deepLink.getIntArrayExtra("android-support-nav:controller:deepLinkIds")!!.contains(R.id.downloadFragment))
        val cancel = notification.actions.single()
        assertEquals("Cancel", cancel.title.toString())
        // Sending the single Cancel action stops the download, returns the status to None and
        // removes the file.
        cancel.actionIntent.send()
        waitFor("cancel") { episode("1009-1").downloadStatus == DownloadStatus.None }
        assertFalse(onDisk(file))
    }

    @Test
    fun aDownloadThatFailsBeforeItsFirstByteIsNoLongerDownloading() {
        AppHost.launch()
        // the feed is stored, then its server, which serves the audio, goes away
        SlowFeed().use { slow -> Episodes.store(slow.feedUrl(1010)) }
        Episodes.downloads.beginDownload(episode("1010-1").mediaUrl!!, "1010-1")
        // The status must first become Downloading and then fall back to None.
        waitFor("download start") { episode("1010-1").downloadStatus == DownloadStatus.Downloading }
        waitFor("failure") { episode("1010-1").downloadStatus == DownloadStatus.None }
    }

    @Test
    fun anEmptySampleWindowHasNoValueToAverage() {
        // A new SampleWindow(5) holds no samples, and weightedAverage with arguments 1 and 0
        // throws IllegalArgumentException on it.
        assertEquals(0, SampleWindow(5).size())
        assertThrows(IllegalArgumentException::class.java) { SampleWindow.weightedAverage(SampleWindow(5), 1, 0) }
    }
}
