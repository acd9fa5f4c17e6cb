/*
 * Holds the value that Gson reads from the "im:id" JSON key.
 */
package com.syrotix.minipod.data.network

import com.google.gson.annotations.SerializedName

data class Attributes(
    @field:SerializedName("im:id") val id: String
)
