package com.syrotix.minipod.data.model

/**
 * The order of a podcast's episodes by release date, stored in the podcasts table by name.
 */
enum class Order {
    ASC, DESC
}
