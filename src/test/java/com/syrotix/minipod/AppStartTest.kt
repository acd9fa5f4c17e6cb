/*
 * Launches the app under Robolectric and checks its first screen and its background scheduling.
 * The bottom navigation must list three tabs in order with Home selected, and the home grid must
 * be shown with no items. WorkManager must hold exactly one enqueued or running entry for each of
 * the two periodic workers. AppHost.close runs after each test to end what launch started.
 */
package com.syrotix.minipod

import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.syrotix.minipod.data.PeriodicUpdate
import com.syrotix.minipod.data.TopPodcastUpdateWork
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun close() = AppHost.close()

    @Test
    fun startsOnHomeWithItsNavigationAndSchedulesBothWorks() {
        val activity = AppHost.launch().get()
        AppHost.settle(500)

        val nav = activity.findViewById<BottomNavigationView>(R.id.nav_view)!!
        assertEquals(listOf("Home", "Dashboard", "Settings"), (0 until nav.menu.size()).map { nav.menu.getItem(it).title.toString() })
        assertEquals(R.id.navigation_home, nav.selectedItemId)
        val grid = activity.findViewById<RecyclerView>(R.id.home_recyclerView)!!
        assertTrue(grid.isShown)
        assertEquals(0, grid.adapter!!.itemCount)

        val works = WorkManager.getInstance(activity)
        for (worker in listOf(PeriodicUpdate::class.java, TopPodcastUpdateWork::class.java)) {
            // WorkManager tags every request with its worker's class name by default, so looking
            // up by that tag finds the entries scheduled for this worker.
            val infos = works.getWorkInfosByTag(worker.name).get()
            // Exactly one entry means start-up scheduled the worker without adding a duplicate.
            assertEquals(1, infos.size)
            // RUNNING is accepted as well, since the worker may already have started during the
            // settle.
            assertTrue(infos[0].state == WorkInfo.State.ENQUEUED || infos[0].state == WorkInfo.State.RUNNING)
        }
    }
}
