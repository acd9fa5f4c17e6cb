// Stand-in for Fetch2 (fetch2core): the callback type, the download block type and the storage
// resolver and logger that the app hands to the database manager, which only keeps them.
package com.tonyodev.fetch2core

import android.content.Context

fun interface Func<R> {
    fun call(result: R)
}

interface DownloadBlock

class DefaultStorageResolver(val context: Context, val defaultTempDir: String)

class FetchLogger(val enabled: Boolean, val tag: String)
