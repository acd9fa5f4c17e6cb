// Stand-in for Fetch2: the download database manager. It only keeps what it is given: the stand-in's
// Fetch keeps its live downloads in memory (the app keeps its own state in its database).
package com.tonyodev.fetch2.database

import android.content.Context
import com.tonyodev.fetch2.database.migration.Migration
import com.tonyodev.fetch2.fetch.LiveSettings
import com.tonyodev.fetch2core.DefaultStorageResolver
import com.tonyodev.fetch2core.FetchLogger

class FetchDatabaseManagerImpl(
    val context: Context,
    val namespace: String,
    val logger: FetchLogger,
    val migrations: Array<out Migration>,
    val liveSettings: LiveSettings,
    val fileExistChecksEnabled: Boolean,
    val defaultStorageResolver: DefaultStorageResolver,
)
