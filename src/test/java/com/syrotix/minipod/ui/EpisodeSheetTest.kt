/*
 * Drives the episode sheet (EpisodeFragment2) inside a launched activity under Robolectric. Each
 * test stores a feed through Episodes and opens the sheet for one guid with openSheet. It then
 * taps a control on the sheet's binding and waits, with AppHost.until or waitFor, for the stored
 * episode or the views to reach the expected state. The tests cover playing, sharing and closing,
 * downloading, cancelling a running download, and deleting after a confirmation dialog. The @After
 * close tears the host down, so every test launches its own activity and uses its own feed id,
 * whose number prefixes its guids.
 */
package com.syrotix.minipod.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import com.syrotix.minipod.AppHost
import com.syrotix.minipod.Episodes
import com.syrotix.minipod.Episodes.episode
import com.syrotix.minipod.Episodes.waitFor
import com.syrotix.minipod.R
import com.syrotix.minipod.SlowFeed
import com.syrotix.minipod.data.model.Episode.DownloadStatus
import com.syrotix.minipod.data.network.download.DownloadHelper
import com.syrotix.minipod.ui.activity.PodActivity
import com.syrotix.minipod.ui.episode.EpisodeFragment2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class EpisodeSheetTest {

    /** Opens the sheet of a stored episode as a row of the podcast screen does, and waits until it holds the episode. */
    private fun openSheet(activity: Activity, guid: String): EpisodeFragment2 {
        // Navigates with the guid under the key "guid", the same argument a tapped podcast row
        // puts on the back stack (checked in PodcastTest).
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.episodeFragment2, bundleOf("guid" to guid))
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // The sheet is a child of the nav host, not of the activity's fragment manager. Waiting
        // for a non-null episode means the sheet has loaded it, so later reads of the binding see
        // that episode. singleOrNull gives null while no sheet or more than one sheet is attached,
        // which keeps the wait going.
        AppHost.until { host.childFragmentManager.fragments.filterIsInstance<EpisodeFragment2>().singleOrNull()?.episode != null }
        // single throws unless exactly one sheet is attached.
        return host.childFragmentManager.fragments.filterIsInstance<EpisodeFragment2>().single()
    }

    /**
     * Asks DownloadHelper whether the path stored on an episode exists, using the app as context.
     */
    private fun onDisk(file: String) = DownloadHelper.checkIfTheFileExist(file, AppHost.app)

    @After
    fun close() = AppHost.close()

    @Test
    fun theSheetShowsTheEpisodeAndHandsItToThePlayer() {
        val activity = AppHost.launch().get()
        Episodes.store(Episodes.feedUrl(1001))
        val sheet = openSheet(activity, "1001-2")
        // The title is bound after the episode loads, so the test waits for it before asserting.
        AppHost.until { sheet.binding.titleView.text.toString() == episode("1001-2").title }
        assertEquals(episode("1001-2").title, sheet.binding.titleView.text.toString())
        sheet.binding.playButton.performClick()
        // Play hands the episode to the activity's shared view model, which updates
        // asynchronously; the test polls its episode guid.
        AppHost.until { (activity as PodActivity).viewModel.value.episode.value?.guid == "1001-2" }
        assertEquals("1001-2", (activity as PodActivity).viewModel.value.episode.value!!.guid)
    }

    @Test
    fun theSheetSharesTheEpisode() {
        val activity = AppHost.launch().get()
        Episodes.store(Episodes.feedUrl(1002))
        val sheet = openSheet(activity, "1002-3")
        sheet.binding.shareButton.performClick()
        // Robolectric records started activities instead of running them; nextStartedActivity
        // returns the chooser that wraps the send intent.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        val text = shared.getStringExtra(Intent.EXTRA_TEXT)!!
        // Only the prefix is checked: media URL, newline, title, newline, for "1002-3". Anything
        // after the second newline may vary.
        assertTrue(text, text.startsWith(episode("1002-3").mediaUrl + "\n" + episode("1002-3").title + "\n"))

        // The close button removes the sheet, so isAdded turns false once the fragment transaction
        // runs.
        sheet.binding.closeButton.performClick()
        AppHost.until { !sheet.isAdded }
        assertFalse(sheet.isAdded)
    }

    @Test
    fun downloadingFromTheSheetFillsThePercentageAndStoresTheFile() {
        val activity = AppHost.launch().get()
        Episodes.store(Episodes.feedUrl(1003))
        val sheet = openSheet(activity, "1003-1")
        // The download animation is the single control for downloading, cancelling and deleting;
        // which one happens depends on the episode's current state.
        sheet.binding.downloadAnimation.performClick()
        waitFor("download") { episode("1003-1").downloadStatus == DownloadStatus.Downloaded }
        assertTrue(onDisk(episode("1003-1").file!!))
        // The percentage view ends at "100%" and hidden. Both conditions are polled together
        // because the views update after the stored status changes.
        AppHost.until { sheet.binding.downloadPercentageView.text.toString() == "100%" && sheet.binding.downloadPercentageView.visibility == View.GONE }
        assertEquals("100%", sheet.binding.downloadPercentageView.text.toString())
        assertEquals(View.GONE, sheet.binding.downloadPercentageView.visibility)
    }

    /**
     * use closes slow after the block, also when an assertion throws.
     */
    @Test
    fun cancellingARunningDownloadFromTheSheetLeavesNoFile() = SlowFeed().use { slow ->
        val activity = AppHost.launch().get()
        Episodes.store(slow.feedUrl(1004))
        val sheet = openSheet(activity, "1004-1")
        sheet.binding.downloadAnimation.performClick()
        // episode.file is null until the download assigns it. The wait ends once that file exists
        // on disk, i.e. while the download is still running.
        waitFor("running download") { sheet.episode?.file?.let { onDisk(it) } == true }
        // The path is captured before cancelling so it can still be checked for removal
        // afterwards.
        val file = sheet.episode!!.file!!
        assertEquals(View.VISIBLE, sheet.binding.downloadPercentageView.visibility)
        // A second tap while the download runs cancels it; the status returns to None and the
        // partial file is removed.
        sheet.binding.downloadAnimation.performClick()
        waitFor("cancel") { episode("1004-1").downloadStatus == DownloadStatus.None }
        assertFalse(onDisk(file))
        AppHost.until { sheet.binding.downloadPercentageView.visibility == View.GONE }
        assertEquals(View.GONE, sheet.binding.downloadPercentageView.visibility)
    }

    @Test
    fun deletingFromTheSheetAfterConfirmingRemovesTheFileAndTheMark() {
        val activity = AppHost.launch().get()
        Episodes.store(Episodes.feedUrl(1005))
        // Downloading before the sheet opens makes the later tap on the animation ask for deletion
        // instead of starting a download.
        Episodes.download("1005-2")
        val file = episode("1005-2").file!!
        val sheet = openSheet(activity, "1005-2")
        sheet.binding.downloadAnimation.performClick()
        // Lets the confirmation dialog appear before ShadowDialog.getLatestDialog reads it;
        // tapping its positive button confirms the deletion.
        AppHost.settle(500)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A confirmed delete clears both the stored mark (status None) and the file on disk.
        waitFor("delete") { episode("1005-2").downloadStatus == DownloadStatus.None }
        assertFalse(onDisk(file))
    }
}
