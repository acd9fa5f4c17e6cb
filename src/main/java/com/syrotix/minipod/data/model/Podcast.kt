package com.syrotix.minipod.data.model

import java.util.ArrayList

/**
 * Each instance gets its own empty episode list, and order starts as DESC.
 */
data class Podcast(
    var feedUrl: String = "",

    var feedTitle: String? = null,
    var feedDesc: String? = null,
    var imageUrl: String? = null,
    var lastUpdated: String? = null,

    var episodes: List<Episode> = ArrayList(),

    var link: String? = null,
    var author: String? = null,
    var subscribed: Boolean = false,
    var order: Order = Order.DESC,
    var lastPlayedGuid: String? = null
)
