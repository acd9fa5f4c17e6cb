package com.syrotix.minipod.data.network

/**
 * A load still running, finished with its data (which may be absent), or failed with a message.
 */
sealed class Result<out T> {
    class Loading<T> : Result<T>()
    data class Success<out T>(val data: T?) : Result<T>()
    data class Error(val msg: String) : Result<Nothing>()
}
