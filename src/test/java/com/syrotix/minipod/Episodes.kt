package com.syrotix.minipod

import com.syrotix.minipod.data.Repository
import com.syrotix.minipod.data.model.Episode
import com.syrotix.minipod.data.network.Result
import com.syrotix.minipod.data.network.download.DownloadHelper
import injection.AppComponentImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** Episodes and downloads as the tests of the episode sheet and the Downloads screen need them. */
object Episodes {

    private val component get() = (AppHost.app as MyApp).appComponent as AppComponentImpl
    val repository: Repository get() = component.repository.get()
    val downloads: DownloadHelper get() = component.downloadHelper.get()

    /** The stand-in's feed of a podcast of its catalogue. */
    fun feedUrl(podcast: Int) = System.getProperty("directory.url") + "feed/$podcast.xml"

    /** Stores a podcast and its episodes as opening it does. */
    fun store(feedUrl: String) {
        runBlocking { repository.getPodcast(feedUrl).first { it is Result.Success } }
    }

    fun episode(guid: String): Episode = runBlocking { repository.getEpisodeByGuid(guid)!! }

    /** Downloads an episode through the app's download helper until it is marked Downloaded. */
    fun download(guid: String) {
        downloads.beginDownload(episode(guid).mediaUrl!!, guid)
        waitFor("$guid downloaded") { episode(guid).downloadStatus == Episode.DownloadStatus.Downloaded }
    }

    fun waitFor(what: String, millis: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("no $what")
            AppHost.settle(100)
        }
    }
}
