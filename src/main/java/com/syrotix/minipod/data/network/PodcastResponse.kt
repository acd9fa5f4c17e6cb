/*
 * Gson target for a search reply: a result count and the podcast list.
 */
package com.syrotix.minipod.data.network

import com.google.gson.annotations.SerializedName

data class PodcastResponse(
    val resultCount: Int,
    val results: List<ItunesPodcast>
) {
    /**
     * The title comes from the collectionCensoredName key; the other fields use their own names as
     * JSON keys.
     */
    data class ItunesPodcast(
        @field:SerializedName("collectionCensoredName") val title: String,
        val feedUrl: String,
        val artworkUrl100: String,
        val releaseDate: String,
        val artistName: String,
        val collectionId: String
    )
}
