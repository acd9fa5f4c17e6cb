/*
 * Stores podcasts, episodes and genre top lists through Room, and builds the UI episode view by
 * joining an episode with its podcast's image, author and subscribed flag. Writes go through
 * savePodcast and saveTopPodcasts, which trim or replace older rows before inserting. Reads come
 * in three forms: one-shot suspend calls, Flows that re-emit when the queried tables change, and
 * PagingSources for episode lists. Several Flow builders chain a reactive query to suspend
 * lookups, so only the first query's changes trigger a new emission.
 */
package com.syrotix.minipod.data.db

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.syrotix.minipod.data.model.Episode
import com.syrotix.minipod.data.model.Episode.DownloadStatus
import com.syrotix.minipod.data.model.Order
import com.syrotix.minipod.data.model.Podcast
import com.syrotix.minipod.data.model.TopPodcast
import com.syrotix.minipod.data.model.UiEpisode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber
import java.util.Date

@Dao
interface PodcastDao {

    // Before saving, drop old cached podcasts that have no downloaded episodes.
    suspend fun savePodcast(podcast: Podcast) {
        val cachedNumber = cachedPodcastNumber()
        // Example: with 7 podcasts cached, the offset is 3, so the 3 most recently played are
        // skipped and the 4 least recent are checked; whenever 5 or more are cached, 4 rows are
        // examined.
        if (cachedNumber >= 5) {
            val oldest = getOldestCached(cachedNumber - 4)
            if (oldest != null) {
                // This loop variable shadows the parameter only inside the loop, so the insert
                // calls below still use the podcast being saved.
                for (podcast in oldest) {
                    // A subscribed podcast is kept, whether or not it has downloads.
                    if (podcast.subscribed) continue
                    val list = getDownloadedEpisodesOfPodcast(podcast.feedUrl)
                    Timber.d("downloaded and favorite list is $list")
                    // A podcast is removed only when it has no episode whose status is Downloaded.
                    if (list.isNullOrEmpty()) {
                        removePodcast(podcast)
                    }
                }
            }
        }
        // With IGNORE, a podcast or episode that conflicts with a stored row is skipped and the
        // stored row stays unchanged.
        insertPodcast(podcast)
        insertEpisodes(podcast.episodes)
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertPodcast(podcast: Podcast)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertEpisodes(episodes: List<Episode>)

    /**
     * In SQLite, limit -1 means no limit, so every row after the offset comes back. Rows with a
     * null last_played sort last in descending order, so they count among the oldest.
     */
    @Query("select * from podcasts order by last_played desc limit -1 offset :offset")
    suspend fun getOldestCached(offset: Int = 1): List<Podcast>?

    @Query("Update episodes set favorite = :isFavorite where guid = :guid")
    suspend fun changeFavorite(isFavorite: Boolean, guid: String)

    @Query("delete from top_podcasts where genre = :genre")
    suspend fun deleteThisGenre(genre: String)

    /**
     * The feed URL comes back when the podcast is stored, null when it is not.
     */
    @Query("select feedUrl from podcasts where feedUrl = :guid")
    suspend fun checkCached(guid: String): String?

    @Query("select count(feedUrl) from podcasts where feedUrl = :feedUrl")
    suspend fun checkSubscribe(feedUrl: String): String

    @Delete
    suspend fun removePodcast(podcast: Podcast)

    @Transaction
    suspend fun saveTopPodcasts(podcasts: List<TopPodcast>) {
        // The list must not be empty, because first() throws otherwise. Every row is filed under
        // the first item's genre when the old rows are cleared.
        val genre = podcasts.first().genre
        // Delete and insert run in one transaction, so readers never see a genre with both old and
        // new rows, nor one left empty.
        deleteThisGenre(genre)
        insertTopPodcasts(podcasts)
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertTopPodcasts(podcasts: List<TopPodcast>)

    @Query("select * from podcasts where feedUrl = :feedUrl")
    fun getPodcastByFeedUrl(feedUrl: String): Flow<Podcast?>

    @Query("select * from podcasts where feedUrl = :feedUrl")
    suspend fun getPodcastByFeedUrlSuspend(feedUrl: String): Podcast?


    @Query("select * from episodes where guid = :guid")
    fun getEpisodeByGuidFlow(guid: String): Flow<Episode?>

    @Query("select * from episodes where guid = :guid")
    suspend fun getEpisodeByGuid(guid: String): Episode?

    suspend fun getUiEpisodeByGuid(guid: String): UiEpisode? {
        // Returns null when the episode is missing or has no feed URL. If only the podcast is
        // missing, the image and author are null and subscribed is false.
        val episode = getEpisodeByGuid(guid) ?: return null
        val feedUrl = episode.podcasFeedUrl ?: return null
        val podcast = getPodcastByFeedUrlSuspend(feedUrl)
        return UiEpisode.fromEpisode(episode,podcast?.imageUrl, podcast?.author, podcast?.subscribed == true)
    }

    suspend fun getUiEpisodeByGuidFlow(guid: String): Flow<UiEpisode?> {
        val episodeFlow = getEpisodeByGuidFlow(guid)
        return object : Flow<UiEpisode?>{
            // Emits again each time the episode query re-emits. The podcast is read once per
            // emission, so a change to the podcast alone does not cause a new value.
            override suspend fun collect(collector: FlowCollector<UiEpisode?>) {
                episodeFlow.collect { episode ->
                    val uiEpisode = if (episode != null) {
                        val feedUrl = episode.podcasFeedUrl
                        if (feedUrl != null) {
                            val podcast = getPodcastByFeedUrlSuspend(feedUrl)
                            UiEpisode.fromEpisode(episode,podcast?.imageUrl, podcast?.author, podcast?.subscribed == true)
                        } else null
                    } else null
                    collector.emit(uiEpisode)
                }
            }
        }
    }

    suspend fun getUiEpisodeByGuidFlow2(guid: String): Flow<UiEpisode?> {
        // Switching to the podcast's Flow makes changes to either the episode or its podcast cause
        // an emission.
        return getEpisodeByGuidFlow(guid).flatMapLatest { episode ->
            val feedUrl = episode?.podcasFeedUrl
            if (feedUrl == null) {
                flow<Podcast?> { emit(null) }
            } else {
                getPodcastByFeedUrl(feedUrl)
            }
        }.map { podcast ->
            val episode = getEpisodeByGuid(guid)
            if (episode != null && podcast != null) {
                UiEpisode.fromEpisode(episode,podcast.imageUrl, podcast.author, podcast.subscribed)
            } else null
        }
    }


    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertNewEpisodes(episodes: List<Episode>)

    /**
     * topTen and banner are filtered as boolean columns, so only rows where they are true match.
     */
    @Query("Select * from top_podcasts where genre = :genre and topTen")
    fun getTopPodcastsByGenreTopTen(genre: String): Flow<List<TopPodcast>>

    @Query("Select * from top_podcasts where genre = :genre")
    suspend fun getTopPodcastsByGenre(genre: String): List<TopPodcast>

    @Query("select * from podcasts where subscribed")
    fun getAllPodcasts(): Flow<List<Podcast>>

    @Query("Select * from top_podcasts where banner")
    fun getBanner(): Flow<List<TopPodcast>>

    /**
     * Rows are matched by their file column, so the value passed must be the file URI that
     * setDownloading stored.
     */
    @Query("Update episodes set downloadStatus = :downloadStatus where file = :guid")
    suspend fun updateDownloadStatus(guid: String, downloadStatus: DownloadStatus)

    @Query("Update episodes set played = 1 where guid = :guid")
    suspend fun setPlayed(guid: String)

    suspend fun setPlayedBatch(episodes: List<Episode>) {
        // Runs one update per episode in list order. An empty list does nothing.
        episodes.forEach {
            setPlayed(it.guid)
        }
    }

    suspend fun setUnPlayedBatch(episodes: List<Episode>) {
        episodes.forEach {
            setUnplayed(it.guid)
        }
    }

    @Query("Update episodes set played = 0 where guid = :guid")
    suspend fun setUnplayed(guid: String)

    @Query("Update episodes set progress = :progress where guid = :guid")
    suspend fun updateEpisodeProgress(guid: String, progress: Long)

    @Query("Update episodes set duration = :duration where guid = :guid")
    suspend fun updateEpisodeDuration(guid: String, duration: String)

    /**
     * Remembers the episode last played in its podcast.
     */
    @Query("Update podcasts set last_played = :guid where feedUrl = :feedUrl")
    suspend fun updateLastPlayed(feedUrl: String, guid: String)

    /**
     * Sets the status and the file URI together. The status defaults to Downloading, which ties
     * the file to the episode for later updateDownloadStatus calls.
     */
    @Query("Update episodes set downloadStatus = :downloadStatus, file = :episodeUri where guid = :guid")
    suspend fun setDownloading(
        guid: String,
        episodeUri: String,
        downloadStatus: DownloadStatus = DownloadStatus.Downloading
    )

    /**
     * order is quoted because it is an SQL keyword.
     */
    @Query("Update podcasts set `order` = :order where feedUrl = :feedUrl")
    suspend fun changeOrder(feedUrl: String, order: Order)

    @Update
    suspend fun updateEpisode(episode: Episode)

    @Query("Select guid from episodes where favorite")

    fun getFavoritesGuid(): Flow<List<String>>

    fun getFavorites(): Flow<List<UiEpisode>> {
        val favoriteGuidFlow = getFavoritesGuid()
        return object : Flow<List<UiEpisode>>{
            override suspend fun collect(collector: FlowCollector<List<UiEpisode>>) {
                // For each new list of favourite guids, every episode is loaded one by one. Guids
                // with no episode or no feed URL are dropped, and only episodes of subscribed
                // podcasts are emitted.
                favoriteGuidFlow.collect { favorites ->
                    val uiEpisodes = mutableListOf<UiEpisode>()
                    favorites.forEach {
                        val ui = getUiEpisodeByGuid(it)
                        if (ui!=null) {
                            uiEpisodes.add(ui)
                        }
                    }
                    collector.emit(uiEpisodes.filter { it.subscribed })
                }
            }
        }
    }
    @Query(" Select * from episodes where downloadStatus = :downloadStatus and podcasFeedUrl = :feedUrl ")
    suspend fun getDownloadedEpisodesOfPodcast(feedUrl: String,
                                           downloadStatus: DownloadStatus = DownloadStatus.Downloaded): List<Episode>

    @Query(" Select * from episodes where downloadStatus = :downloadStatus ")
    fun getEpisodesWithDownloadStatus(downloadStatus: DownloadStatus): Flow<List<Episode>>

    @Query("update podcasts set subscribed = 1 where feedUrl = :feedUrl")
    suspend fun subscribe(feedUrl: String)

    @Query("Update podcasts set subscribed = 0 where feedUrl = :feedUrl")
    suspend fun unSubscribe(feedUrl: String)

    @Query("select count(feedUrl) from podcasts")
    suspend fun cachedPodcastNumber(): Int

    @Query("Select * from episodes where podcasFeedUrl = :feedUrl order by releasedDate desc")
    fun getEpisodeOfPodcast(feedUrl: String): Flow<List<Episode>>

    @Query("Select * from episodes where podcasFeedUrl = :feedUrl order by releasedDate asc")
    fun getPagedEpisodesAsc(feedUrl: String): PagingSource<Int, Episode>

    /**
     * row_number starts at 1. For episodes released first, second and third, the second gets 2 in
     * both orders, while the third gets 3 ascending and 1 descending.
     */
    suspend fun getPositionAsc(feedUrl: String, guid: String): Int
            = getPosition(SimpleSQLiteQuery(
            "select position from (select guid,row_number() over " +
            "(order by releasedDate asc) as position from episodes where podcasFeedUrl = ?)" +
            "where guid = ?", arrayOf(feedUrl, guid)))

    suspend fun getPositionDesc(feedUrl: String, guid: String): Int
            = getPosition(SimpleSQLiteQuery(
            "select position from (select guid,row_number() over " +
            "(order by releasedDate desc) as position from episodes where podcasFeedUrl = ?)" +
            "where guid = ?", arrayOf(feedUrl, guid)))

    /**
     * Room's query parser knows no window functions, so the two queries above run as raw queries.
     */
    @RawQuery
    suspend fun getPosition(query: SupportSQLiteQuery): Int

    @Query("Select * from episodes where podcasFeedUrl = :feedUrl order by releasedDate desc")
    fun getPagedEpisodesDesc(feedUrl: String): PagingSource<Int, Episode>

    /**
     * The term is matched as a substring. SQLite LIKE ignores ASCII case, and any % or _ in the
     * term acts as a wildcard.
     */
    @Query("Select * from episodes where podcasFeedUrl = :feedUrl and title like '%' || :query || '%' " +
            "order by releasedDate desc")
    fun searchPagedEpisode(feedUrl: String, query: String): PagingSource<Int, Episode>

    /**
     * Picks the newest episode released strictly before the given date, which is the one after it
     * in a newest-first list. An episode with the same release date is never picked.
     */
    @Query("select * from episodes where releasedDate < :releaseDate and " +
            "podcasFeedUrl = :feedUrl order by releasedDate desc limit 1" )
    suspend fun getNextEpisode(releaseDate: Date, feedUrl: String): Episode?

    suspend fun getNextUiEpisode(guid: String): UiEpisode? {
        val episode = getEpisodeByGuid(guid) ?: return null
        // Returns null if the episode, its release date, its feed URL or an earlier episode is
        // missing.
        val nextEpisode = getNextEpisode(episode.releaseDate ?: return null, episode.podcasFeedUrl?: return null) ?: return null
        val podcast = getPodcastByFeedUrlSuspend(nextEpisode.podcasFeedUrl ?: return null)
        return UiEpisode.fromEpisode(nextEpisode, podcast?.imageUrl, podcast?.author, podcast?.subscribed == true)


    }


}
