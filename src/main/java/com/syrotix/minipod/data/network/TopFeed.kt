/*
 * Gson target for a feed's chart entries, read from the "entry" key.
 */
package com.syrotix.minipod.data.network

data class TopFeed(
    val entry: List<TopEntry>
)
