/*
 * Wraps Attributes, so Gson follows the nested path id, attributes, "im:id".
 */
package com.syrotix.minipod.data.network

data class Id(
        val attributes: Attributes
)
