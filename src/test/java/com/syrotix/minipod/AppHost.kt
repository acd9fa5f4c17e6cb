package com.syrotix.minipod

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.podcast.jobs.PodcastHeaderAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.media.MediaBrowserServiceCompat
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.test.core.app.ApplicationProvider
import com.syrotix.minipod.mediaPlayer.MediaPlayerService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * What a device does for the app and Robolectric does not: the media browser service is created
 * and its binder handed to whoever binds it; the launcher activity is started from the manifest.
 */
object AppHost {

    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** The service and the screen of the last launch. */
    private var service: MediaPlayerService? = null
    private var screen: ActivityController<Activity>? = null

    fun launch(): ActivityController<Activity> {
        val service = Robolectric.buildService(MediaPlayerService::class.java).create().get().also { this.service = it }
        val binder = service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MediaPlayerService::class.java), binder)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(launcher, launch).setup().visible().also { screen = it }
    }

    /**
     * Ends the last launch: its screen is destroyed and its player released, so that neither goes on
     * drawing or posting into the next test's main looper.
     */
    fun close() {
        screen?.close()
        service?.myMediaSessionCallback?.player?.release()
        screen = null
        service = null
    }

    /** Taps the tab of the bottom navigation with this id. */
    fun tab(activity: Activity, id: Int) {
        activity.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = id
        settle(500)
    }

    /** Lays a list out on a 1080 x 1920 screen, so that its rows have views. */
    fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    /** Taps the row at this position of a list on screen. */
    fun tapRow(list: RecyclerView, position: Int) {
        layOut(list)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle(500)
    }

    /** Runs one work now through WorkManager and waits until it has finished. */
    fun runWork(worker: Class<out ListenableWorker>): WorkInfo {
        val request = OneTimeWorkRequest.Builder(worker).build()
        val works = WorkManager.getInstance(app)
        works.enqueue(request)
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            val info = works.getWorkInfoById(request.id).get()
            if (info != null && info.state.isFinished) return info
            settle(100)
        }
        throw AssertionError("$worker did not finish")
    }

    /** Runs the main looper while background work (database, network) finishes. */
    fun settle(millis: Long = 2000) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Runs the app until the condition holds, for at most ten seconds. */
    fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) settle(100)
    }

    /** Taps the subscribe heart in the header of the podcast screen on show, and waits until the header shows it subscribed. */
    fun subscribeShownPodcast(activity: Activity) {
        val list = activity.findViewById<RecyclerView>(R.id.podcast_recyclerView)!!
        val end = System.currentTimeMillis() + 10_000
        var heart: View? = null
        while (heart == null && System.currentTimeMillis() < end) {
            settle(100)
            layOut(list)
            heart = list.findViewById(R.id.podcast_subscribe)
        }
        heart!!.performClick()
        until { ((list.adapter as ConcatAdapter).adapters[0] as PodcastHeaderAdapter).currentList.singleOrNull()?.subscribed == true }
    }
}
