// Stand-in for Fetch2: the configuration of a Fetch instance and its builder.
package com.tonyodev.fetch2

import android.content.Context
import com.tonyodev.fetch2.database.FetchDatabaseManagerImpl

class FetchConfiguration private constructor(
    val appContext: Context,
    val downloadConcurrentLimit: Int,
    /** Kept only: nothing outlives an instance, so there is nothing to resume. */
    val autoStart: Boolean,
    val notificationManager: FetchNotificationManager?,
    val databaseManager: FetchDatabaseManagerImpl?,
) {
    /**
     * Always the library's default namespace: this builder has no setNamespace, which the
     * library's Builder offers for choosing another.
     */
    val namespace = "LibGlobalFetchLib"

    class Builder(context: Context) {
        private val appContext = context.applicationContext
        private var downloadConcurrentLimit = 1
        private var autoStart = true
        private var notificationManager: FetchNotificationManager? = null
        private var databaseManager: FetchDatabaseManagerImpl? = null

        fun setDownloadConcurrentLimit(limit: Int) = apply { downloadConcurrentLimit = limit }
        fun enableAutoStart(enabled: Boolean) = apply { autoStart = enabled }
        fun setNotificationManager(manager: FetchNotificationManager?) = apply { notificationManager = manager }
        fun setDatabaseManager(manager: FetchDatabaseManagerImpl?) = apply { databaseManager = manager }
        fun build() = FetchConfiguration(appContext, downloadConcurrentLimit, autoStart, notificationManager, databaseManager)
    }
}
