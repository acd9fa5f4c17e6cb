/*
 * Room entity for one podcast feed row, keyed by feedUrl, with subscription, episode ordering and
 * last-played episode guid.
 */
package com.syrotix.minipod.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.util.ArrayList

@Entity(tableName = "podcasts")
data class Podcast(
    @PrimaryKey
    var feedUrl: String = "",

    var feedTitle: String? = null,
    var feedDesc: String? = null,
    var imageUrl: String? = null,
    var lastUpdated: String? = null,

    @Ignore
    var episodes: List<Episode> = ArrayList(),

    var link: String? = null,
    var author: String? = null,
    var subscribed: Boolean = false,
    var order: Order = Order.DESC,
    @ColumnInfo(name = "last_played")
    var lastPlayedGuid: String? = null
)
