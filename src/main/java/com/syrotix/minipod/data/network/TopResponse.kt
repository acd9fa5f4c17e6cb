package com.syrotix.minipod.data.network

import com.syrotix.minipod.data.model.TopPodcast

data class TopResponse(val feed: TopFeed) {
    /**
     * genre is not in the feed; the caller's value goes on every entry.
     */
    fun toTopPodcastList(genre: String): List<TopPodcast> {
        return feed.entry.map {
            // name, id, artist, first image, genre, summary; the remaining flags keep their defaults
            TopPodcast(
                it.name.label,
                it.id.attributes.id,
                it.artist.label,
                it.image.first().label,
                genre,
                it.summary.label
            )
        }
    }
}
