/*
 * Room entity for one episode row, keyed by guid, holding feed metadata plus playback, favourite
 * and download state.
 */
package com.syrotix.minipod.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Queries must use the column names releasedDate and favorite, not the property names releaseDate
 * and favourite.
 */
@Entity(tableName = "episodes")
data class Episode(
        @PrimaryKey
        var guid: String = "",
        var podcasFeedUrl: String? = null,

        var title: String? = null,
        var description: String? = null,
        var mediaUrl: String? = null,
        @ColumnInfo(name = "releasedDate")
        var releaseDate: Date? = null,

        var duration: String? = null,
        var size: String? = null,
        var link: String? = null,

        var played: Boolean = false,
        var progress: Long = 0,

        @ColumnInfo(name = "favorite")
        val favourite: Boolean = false,
        val downloadStatus: DownloadStatus = DownloadStatus.None,
        val file: String? = null) {

    /**
     * Download state of an episode; rows default to None.
     */
    enum class DownloadStatus {
        None, Downloading, Downloaded
    }

}
