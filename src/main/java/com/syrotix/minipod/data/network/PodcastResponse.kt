package com.syrotix.minipod.data.network

import json.JsonKey

data class PodcastResponse(
    val resultCount: Int,
    val results: List<ItunesPodcast>
) {
    /**
     * title is read from collectionCensoredName; collectionId stays a String, not a number.
     */
    data class ItunesPodcast(
        @field:JsonKey("collectionCensoredName") val title: String,
        val feedUrl: String,
        val artworkUrl100: String,
        val releaseDate: String,
        val artistName: String,
        val collectionId: String
    )
}
