package com.syrotix.minipod.data.network

import json.JsonKey

/**
 * The id is read from the JSON key "im:id" rather than "id".
 */
data class Attributes(
    @field:JsonKey("im:id") val id: String
)
