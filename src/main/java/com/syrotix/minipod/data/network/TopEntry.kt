/*
 * One chart entry as Gson reads it; the "im:"-prefixed keys fill name, image and artist.
 */
package com.syrotix.minipod.data.network

import com.google.gson.annotations.SerializedName

data class TopEntry(
    @field:SerializedName("im:name") val name: TopLabel,
    val summary: TopLabel,
    @field:SerializedName("im:image") val image: List<TopLabel>,
    @field:SerializedName("im:artist") val artist: TopLabel,
    val id: Id
)
