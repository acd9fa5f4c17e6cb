/*
 * Brokers podcast data between a remote source for search, feeds and charts, and a local database
 * that the UI observes. A podcast is read from the database if it is cached; otherwise it is
 * fetched, saved, and then the database copy is observed, so callers always end up reading stored
 * rows. periodicUpdate refetches each stored podcast and reports the episodes whose guids were not
 * stored before. updateTopPodcasts refreshes the stored charts per genre and flags ten-entry and
 * banner picks. Most other methods forward directly to the local source.
 */
package com.syrotix.minipod.data

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.syrotix.minipod.data.db.LocalDataSource
import com.syrotix.minipod.data.model.Episode
import com.syrotix.minipod.data.model.Order
import com.syrotix.minipod.data.model.Podcast
import com.syrotix.minipod.data.model.TopPodcast
import com.syrotix.minipod.data.model.UiEpisode
import com.syrotix.minipod.data.network.PodcastResponse
import com.syrotix.minipod.data.network.RemoteDataSource
import com.syrotix.minipod.data.network.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach

/**
 * Each method reads or writes through one of these two sources, either directly or through another
 * method of this class.
 */
class Repository(
    private val remoteDataSource: RemoteDataSource,
    private val localDataSource: LocalDataSource,
) {

    fun search(term: String): Flow<Result<List<PodcastResponse.ItunesPodcast>>> = remoteDataSource.searchPodcast(term)



    //get podcast from rss feed
    private fun getPodcastFromNetwork(feedUrl: String): Flow<Result<Podcast>> = remoteDataSource.getPodcast(feedUrl)

    //get podcast from database
    fun getPodcastFromDb(feedUrl: String): Flow<Result<Podcast>> {
        // Only the emptiness of this list is checked; the returned Podcast comes from the podcast
        // flow.
        val podcastEpisodes = getPodcastEpisodes(feedUrl)
        val podcastFlow= localDataSource.getPodcast(feedUrl)
        // combine emits again whenever either database flow emits, so the result can change from
        // Error to Success once the missing rows arrive.
        return combine(podcastEpisodes, podcastFlow) { episodes, podcast ->
            if (podcast != null && episodes.isNotEmpty()) {
                Result.Success(podcast)
            } else {
                Result.Error("no value in db")
            }
        }
    }

    //use cached podcast if present, otherwise fetch it, save it and observe the database
    suspend fun getPodcast(feedUrl: String): Flow<Result<Podcast>> {
        // The cache check decides the path once per call; a cached podcast is never refetched
        // here.
        return if(localDataSource.checkCached(feedUrl)) {
            getPodcastFromDb(feedUrl)
        } else {
            getPodcastFromNetwork(feedUrl)
                .onEach {
                    if (it is Result.Success) {
                        savePodcast(it.data!!)
                    }
                }
                .flatMapLatest {
                    getPodcastFromDb(feedUrl)
                }
        }
    }


    suspend fun lookupById(podcastId: String) = remoteDataSource.lookupById(podcastId)

    //save podcast in database
    suspend fun savePodcast(podcast: Podcast) {
        localDataSource.savePodcast(podcast)
    }

    private suspend fun saveTopPodcasts(podcasts: List<TopPodcast>) {
        localDataSource.saveTopPodcasts(podcasts)
    }

    fun getTopPodcastsByGenreTopTen(genre: String) = localDataSource.getTopPodcastsByGenreTopTen(genre)

    fun getBanner(): Flow<List<TopPodcast>> = localDataSource.getBanner()
    suspend fun getTopPodcastsByGenre(genre: String) = localDataSource.getTopPodcastsByGenre(genre)

    suspend fun subscribe(feedUrl: String) = localDataSource.subscribe(feedUrl)
    suspend fun unSubscribe(feedUrl: String) = localDataSource.unSubscribe(feedUrl)
    suspend fun checkSubscription(feedUrl: String) = localDataSource.checkSubscription(feedUrl)

    suspend fun getPosition(currentEpisodeId: String, feedUrl: String, order: Order) = localDataSource.getPosition(currentEpisodeId, feedUrl, order)
    //get episodes for a podcast
    private fun getPodcastEpisodes(feedUrl: String): Flow<List<Episode>> = localDataSource.getPodcastEpisodes(feedUrl)

    //get all episode by download status
    fun getEpisodesWithDownloadStatus(downloadStatus: Episode.DownloadStatus): Flow<List<Episode>> = localDataSource.getEpisodesWithDownloadStatus(downloadStatus)

    //update download status for a single episode
    suspend fun updateDownloadStatus(fileName: String, status: Episode.DownloadStatus) {
        localDataSource.updateDownloadStatus(fileName, status)
    }

    //get single episode by guid
    suspend fun getEpisodeByGuid(episodeId: String): Episode? = localDataSource.getEpisodeByGuid(episodeId)
     suspend fun getUiEpisodeByGuid(episodeId: String): UiEpisode? = localDataSource.getUiEpisodeByGuid(episodeId)
    suspend fun getNextUiEpisode(episodeId: String): UiEpisode? = localDataSource.getNextUiEpisode(episodeId)
    suspend fun getUiEpisodeByGuidFlow(episodeId: String): Flow<UiEpisode?> = localDataSource.getUiEpisodeByGuidFlow(episodeId)

    suspend fun changeFavorite(favorite: Boolean, guid: String) {
        localDataSource.changeFavorite(favorite, guid)
    }

    //update download status for a single episode
    suspend fun setDownloading(episodeId: String, fileName: String) {
        localDataSource.setDownloading(episodeId, fileName)
    }

    //set episode to played by updating database
    suspend fun setPlayed(guid: String) {
        localDataSource.setPlayed(guid)
    }

    //set episode to unplayed by updating database
    suspend fun setUnplayed(guid: String) {
        localDataSource.setUnplayed(guid)
    }

    //set episodes to played by updating database
    suspend fun setPlayedBatch(episodes: List<Episode>) {
        localDataSource.setPlayedBatch(episodes)
    }

    //set episodes to unplayed by updating database
    suspend fun setUnPlayedBatch(episodes: List<Episode>) {
        localDataSource.setUnPlayedBatch(episodes)
    }

    fun getAllPodcasts(): Flow<List<Podcast>> {
        return localDataSource.getAllPodcasts()
    }

    suspend fun updateLastPlayed(feedUrl: String, guid: String) {
        localDataSource.updateLastPlayed(feedUrl, guid)
    }




    //update episode duration by updating database
    suspend fun updateEpisodeDuration(episodeId: String, duration: String) {
        localDataSource.updateEpisodeDuration(episodeId, duration)
    }

    //update episode progress by updating database
    suspend fun updateEpisodeProgress(episodeId: String, progress: Long) {
        localDataSource.updateEpisodeProgress(episodeId, progress)
    }

    //get paged episodes for a given podcast and order in database
    fun getPagedEpisodes(feedUrl: String, order: Order, searchTerm: String = ""): Flow<PagingData<Episode>> {
       // Pages hold 10 rows. The next page loads when the list is within 10 items of the loaded
       // end, and placeholders let the list report its full size before all pages load.
       val config=PagingConfig(pageSize = 10, prefetchDistance = 10, enablePlaceholders = true)
        // The factory builds a new paging source each time the Pager needs one, for example after
        // the data is invalidated.
        return Pager(config = config, pagingSourceFactory = {
            localDataSource.getPagedEpisodes(feedUrl, order, searchTerm)
        }).flow
    }

    suspend fun changeOrder(feedUrl: String, order: Order) {
        return localDataSource.changeOrder(feedUrl, order)
    }

    //get favorite episodes from database
    fun getFavorites(): Flow<List<UiEpisode>> {
        return localDataSource.getFavorites()
    }




    // insert new episode into database
    private suspend fun insertNewEpisodes(episodes: List<Episode>) {
        localDataSource.insertNewEpisodes(episodes)
    }

    suspend fun periodicUpdate(
        onNewEpisodes:
        (podcast: Podcast, episodes: List<Episode>) -> Unit
    ) {
        // first() takes one snapshot of the stored podcasts rather than observing further changes.
        val podcasts = getAllPodcasts().first()
        podcasts.forEach { podcast ->
            val podcastResult=getPodcastFromNetwork(podcast.feedUrl).first()
            if (podcastResult is Result.Success) {
                // The stored episodes are read before the insert. Otherwise every fetched episode
                // would already be in the list and none would count as new.
                val currentEpisodes = getPodcastEpisodes(podcast.feedUrl).first()
                podcastResult.data?.let {
                    insertNewEpisodes(it.episodes)
                    // Example: stored guids a and b, feed guids a, b and c, so only c is new. If
                    // no guid is new, the callback still runs with an empty list.
                    val newEpisodes = it.episodes.filter { episode ->
                        currentEpisodes.none { currentEpisode -> currentEpisode.guid == episode.guid }
                    }
                    onNewEpisodes(it,newEpisodes)
                }
            }
        }
    }

    suspend fun updateTopPodcasts() {
        ITunesGenre.entries.forEach { genre ->
            val top = remoteDataSource.getTopPodcasts(genre.code)?.toMutableList()
            // After shuffling, the first ten entries and the last entry are random picks from the
            // genre's results.
            top?.shuffle()
            if (top != null) {
                // A genre with no entries has nothing to flag, and nothing is stored for it.
                if (top.isEmpty()) return@forEach
                // Example: with 25 entries, indices 0 to 9 get topTen and index 24 gets banner.
                // With 5 entries, all five get topTen and the fifth also gets banner.
                for (i in 0..9) {
                    // With fewer than ten entries, all of them are flagged.
                    if (i > top.lastIndex) break
                    top[i].topTen = true
                }
                top.last().banner=true
                saveTopPodcasts(top)
            }
        }
    }

}
