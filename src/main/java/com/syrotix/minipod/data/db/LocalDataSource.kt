/*
 * Forwards podcast, episode and top-podcast reads and writes to the one PodcastDao taken from
 * PodcastDb at construction. Most methods pass arguments straight through and return whatever the
 * DAO returns. Non-suspend methods hand back DAO streams or paging sources for the caller to
 * collect. A few methods add logic: two turn nullable lookups into booleans, two pick a DAO query
 * from the search term and sort order, and one moves a flow's upstream work onto the IO
 * dispatcher.
 */
package com.syrotix.minipod.data.db

import androidx.paging.PagingSource
import com.syrotix.minipod.data.model.Episode
import com.syrotix.minipod.data.model.Order
import com.syrotix.minipod.data.model.Podcast
import com.syrotix.minipod.data.model.TopPodcast
import com.syrotix.minipod.data.model.UiEpisode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class LocalDataSource(podcastDb: PodcastDb) {

    /**
     * Fetched once and shared by every method, so all calls go through the same DAO instance.
     */
    private val podcastDao: PodcastDao = podcastDb.podcastDao()

    fun getPodcast(feedUrl: String) = podcastDao.getPodcastByFeedUrl(feedUrl)

    fun getAllPodcasts() = podcastDao.getAllPodcasts()

    fun getFavorites() = podcastDao.getFavorites()

    fun getPodcastEpisodes(feedUrl: String) = podcastDao.getEpisodeOfPodcast(feedUrl)

    suspend fun savePodcast(podcast: Podcast) {
        podcastDao.savePodcast(podcast)
    }

    suspend fun removePodcast(podcast: Podcast) {
        podcastDao.removePodcast(podcast)
    }

    /**
     * Any non-null row counts as subscribed; null means not subscribed or no such feed.
     */
    suspend fun checkSubscription(feedUrl: String): Boolean = podcastDao.checkSubscribe(feedUrl) != null

    /**
     * A null result means no row for this feed, which reads as not cached.
     */
    suspend fun checkCached(feedUrl: String): Boolean = podcastDao.checkCached(feedUrl) != null

    suspend fun subscribe(feedUrl: String) {
        podcastDao.subscribe(feedUrl)
    }

    suspend fun unSubscribe(feedUrl: String) {
        podcastDao.unSubscribe(feedUrl)
    }

    suspend fun insertNewEpisodes(episodes: List<Episode>) {
        podcastDao.insertNewEpisodes(episodes)
    }

    suspend fun updateEpisode(episode: Episode) {
        podcastDao.updateEpisode(episode)
    }

    suspend fun updateEpisodeProgress(guid: String, progress: Long) {
        podcastDao.updateEpisodeProgress(guid, progress)
    }

    suspend fun updateEpisodeDuration(guid: String, duration: String) {
        podcastDao.updateEpisodeDuration(guid, duration)
    }

    suspend fun setDownloading(guid: String, fileName: String) {
        podcastDao.setDownloading(guid, fileName)
    }

    fun getEpisodesWithDownloadStatus(downloadStatus: Episode.DownloadStatus) =
        podcastDao.getEpisodesWithDownloadStatus(downloadStatus)

    suspend fun updateDownloadStatus(fileName: String, status: Episode.DownloadStatus) {
        podcastDao.updateDownloadStatus(fileName, status)
    }

    suspend fun getNextUiEpisode(guid: String) =
        podcastDao.getNextUiEpisode(guid)

    suspend fun changeFavorite(isFavorite: Boolean, guid: String) {
        podcastDao.changeFavorite(isFavorite, guid)
    }

    suspend fun changeOrder(feedUrl: String, order: Order) {
        podcastDao.changeOrder(feedUrl, order)
    }

    suspend fun setPlayed(guid: String) {
        podcastDao.setPlayed(guid)
    }

    suspend fun setUnplayed(guid: String) {
        podcastDao.setUnplayed(guid)
    }

    suspend fun updateLastPlayed(feedUrl: String, guid: String) {
        podcastDao.updateLastPlayed(feedUrl, guid)
    }

    /**
     * Passes the whole list in one DAO call instead of one call per episode.
     */
    suspend fun setPlayedBatch(episodes: List<Episode>) {
        podcastDao.setPlayedBatch(episodes)
    }

    suspend fun setUnPlayedBatch(episodes: List<Episode>) {
        podcastDao.setUnPlayedBatch(episodes)
    }

    suspend fun getUiEpisodeByGuid(guid: String) = podcastDao.getUiEpisodeByGuid(guid)

    /**
     * flowOn moves only the upstream query work to IO; collectors still receive values in their
     * own context.
     */
    suspend fun getUiEpisodeByGuidFlow(guid: String): Flow<UiEpisode?> =
        podcastDao.getUiEpisodeByGuidFlow2(guid).flowOn(Dispatchers.IO)

    suspend fun getEpisodeByGuid(guid: String) = podcastDao.getEpisodeByGuid(guid)

    fun getPagedEpisodes(
        feedUrl: String,
        order: Order,
        searchTerm: String
    ): PagingSource<Int, Episode> {
        // Wraps the term in percent wildcards, the form used by SQL LIKE, so "news" becomes
        // "%news%" and matches text that contains it anywhere.
        val search = "%$searchTerm%"
        // A non-empty search term wins over the order, so search results ignore the DESC or ASC
        // choice. With an empty term, only Order.DESC gives descending, and every other value
        // falls to ascending.
        return when {
            searchTerm.isNotEmpty() -> podcastDao.searchPagedEpisode(feedUrl, search)
            order == Order.DESC -> podcastDao.getPagedEpisodesDesc(feedUrl)
            else -> podcastDao.getPagedEpisodesAsc(feedUrl)
        }
    }

    /**
     * Same order rule as getPagedEpisodes. The DAO takes feedUrl first, the reverse of this method's
     * parameter order.
     */
    suspend fun getPosition(
        guid: String,
        feedUrl: String,
        order: Order
    ) = when (order) {
        // This must mirror the order rule in getPagedEpisodes, or the returned position would not
        // match the list the user sees. Search does not affect the choice here.
        Order.DESC -> podcastDao.getPositionDesc(feedUrl, guid)
        else -> podcastDao.getPositionAsc(feedUrl, guid)
    }


    /**
     * Not suspend: the DAO result is returned as is, for the caller to collect or observe.
     */
    fun getTopPodcastsByGenreTopTen(genre: String) =
        podcastDao.getTopPodcastsByGenreTopTen(genre)

    suspend fun getTopPodcastsByGenre(genre: String) =
        podcastDao.getTopPodcastsByGenre(genre)

    fun getBanner(): Flow<List<TopPodcast>> = podcastDao.getBanner()

    /**
     * Writes the list in one DAO call; how rows that already exist are handled depends on the DAO.
     */
    suspend fun saveTopPodcasts(topPodcasts: List<TopPodcast>) {
        podcastDao.saveTopPodcasts(topPodcasts)
    }

}
