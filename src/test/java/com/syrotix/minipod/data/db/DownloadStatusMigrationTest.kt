/*
 * Builds a version-1 podcast database by hand, using the table layout of that version, with two
 * episodes. Only one of them has a file, named by its guid, in the external podcasts directory.
 * Opening the database through AppModule's provider must bring it to version 2. The episode with a
 * file on disk must come out Downloaded with its file set to its guid, and the other one None with
 * no file.
 */
package com.syrotix.minipod.data.db

import android.database.sqlite.SQLiteDatabase
import android.os.Environment
import com.syrotix.minipod.AppHost
import com.syrotix.minipod.data.model.Episode.DownloadStatus
import injection.AppModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadStatusMigrationTest {

    @Test
    fun aVersionOneDatabaseEndsAtVersionTwoWithFilesOnDiskMarkedDownloaded() {
        val app = AppHost.app
        // Removes any database left by an earlier run, so the hand-built version-1 file is the one
        // that gets opened.
        app.deleteDatabase(PodcastDb.DATABASE_NAME)
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(PodcastDb.DATABASE_NAME).apply { parentFile!!.mkdirs() }, null).use { db ->
            db.execSQL("CREATE TABLE `podcasts` (`feedUrl` TEXT NOT NULL, `feedTitle` TEXT, `feedDesc` TEXT, `imageUrl` TEXT, `lastUpdated` TEXT, `link` TEXT, `author` TEXT, `subscribed` INTEGER NOT NULL, `order` TEXT NOT NULL, `last_played` TEXT, PRIMARY KEY(`feedUrl`))")
            db.execSQL("CREATE TABLE `episodes` (`guid` TEXT NOT NULL, `podcasFeedUrl` TEXT, `title` TEXT, `description` TEXT, `mediaUrl` TEXT, `releasedDate` INTEGER, `duration` TEXT, `size` TEXT, `link` TEXT, `played` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, PRIMARY KEY(`guid`))")
            db.execSQL("CREATE TABLE `top_podcasts` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `artist` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `genre` TEXT NOT NULL, `summary` TEXT NOT NULL, `topTen` INTEGER NOT NULL, `banner` INTEGER NOT NULL, PRIMARY KEY(`id`, `genre`))")
            for (guid in listOf("kept-on-disk", "never-downloaded")) {
                // Only the NOT NULL columns are filled, so every other column of both rows is
                // null.
                db.execSQL("INSERT INTO episodes (guid, played, progress, favorite) VALUES (?, 0, 0, 0)", arrayOf(guid))
            }
            // Version 1 is what makes Room run its step to version 2 when the database is opened.
            db.version = 1
        }
        // The file name equals the guid, and it is the only thing that sets this episode apart
        // from the other one.
        File(app.getExternalFilesDir(Environment.DIRECTORY_PODCASTS), "kept-on-disk").writeText("audio")

        val podcastDb = AppModule().providePodcastDb(app)
        val dao = podcastDb.podcastDao()
        val kept = runBlocking { dao.getEpisodeByGuid("kept-on-disk") }!!
        val other = runBlocking { dao.getEpisodeByGuid("never-downloaded") }!!
        // Reading the version confirms the migration step ran, not only that the rows could be
        // read.
        assertEquals(2, podcastDb.openHelper.readableDatabase.version)
        assertEquals(DownloadStatus.Downloaded, kept.downloadStatus)
        assertEquals("kept-on-disk", kept.file)
        assertEquals(DownloadStatus.None, other.downloadStatus)
        assertNull(other.file)
        podcastDb.close()
    }
}
