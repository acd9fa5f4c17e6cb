/*
 * Room entity for a top-podcast listing row; the composite key of id plus genre lets one podcast
 * appear once per genre.
 */
package com.syrotix.minipod.data.model

import androidx.room.Entity

@Entity(tableName = "top_podcasts", primaryKeys = ["id", "genre"])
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
