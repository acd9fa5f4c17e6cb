package com.syrotix.minipod.data.network

import json.JsonKey

/**
 * image is a list, but toTopPodcastList keeps only its first element.
 */
data class TopEntry(
    @field:JsonKey("im:name") val name: TopLabel,
    val summary: TopLabel,
    @field:JsonKey("im:image") val image: List<TopLabel>,
    @field:JsonKey("im:artist") val artist: TopLabel,
    val id: Id
)
