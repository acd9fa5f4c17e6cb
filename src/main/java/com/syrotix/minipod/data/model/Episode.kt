package com.syrotix.minipod.data.model

import java.util.Date

/**
 * Equality and hashCode cover every field, so two Episodes with the same guid differ once played
 * or progress changes.
 */
data class Episode(
        var guid: String = "",
        var podcasFeedUrl: String? = null,

        var title: String? = null,
        var description: String? = null,
        var mediaUrl: String? = null,
        var releaseDate: Date? = null,

        var duration: String? = null,
        var size: String? = null,
        var link: String? = null,

        var played: Boolean = false,
        var progress: Long = 0,

        val favourite: Boolean = false,
        val downloadStatus: DownloadStatus = DownloadStatus.None,
        val file: String? = null) {

    enum class DownloadStatus {
        None, Downloading, Downloaded
    }

}
