package com.syrotix.minipod.data.model

/**
 * Text fields are required; topTen and banner start false and stay mutable.
 */
data class TopPodcast(
        val name: String,
        val id: String,
        val artist: String,
        val imageUrl: String,
        val genre: String,
        val summary: String,
        var topTen: Boolean = false,
        var banner: Boolean = false
) {}
