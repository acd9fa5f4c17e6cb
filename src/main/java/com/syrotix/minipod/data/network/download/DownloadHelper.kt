/*
 * Downloads podcast episodes with the Fetch library into the app's external podcasts directory and
 * mirrors each download's lifecycle into the repository and two state flows. The init block builds
 * one Fetch instance from a namespaced database manager and a custom notification manager, then
 * attaches a single listener. beginDownload enqueues a request under a generated file name and
 * records it against the episode guid. Listener callbacks then publish the Download object, mark
 * completed files as Downloaded, and delete partial files on cancel or error. Across all these
 * paths a download is identified by the last path segment of its file path, and repository writes
 * run in GlobalScope coroutines that may finish after the callback returns.
 */
package com.syrotix.minipod.data.network.download

import android.app.Application
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.os.Environment
import androidx.annotation.CallSuper
import androidx.core.app.NotificationCompat
import androidx.navigation.NavDeepLinkBuilder
import com.syrotix.minipod.R
import com.syrotix.minipod.data.Repository
import com.syrotix.minipod.data.model.Episode
import com.tonyodev.fetch2.DefaultFetchNotificationManager
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.DownloadNotification
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.FetchNotificationManager
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2.database.FetchDatabaseManagerImpl
import com.tonyodev.fetch2.database.migration.Migration
import com.tonyodev.fetch2.database.migration.MigrationFiveToSix
import com.tonyodev.fetch2.database.migration.MigrationFourToFive
import com.tonyodev.fetch2.database.migration.MigrationOneToTwo
import com.tonyodev.fetch2.database.migration.MigrationSixToSeven
import com.tonyodev.fetch2.database.migration.MigrationThreeToFour
import com.tonyodev.fetch2.database.migration.MigrationTwoToThree
import com.tonyodev.fetch2.fetch.LiveSettings
import com.tonyodev.fetch2core.DefaultStorageResolver
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.FetchLogger
import com.tonyodev.fetch2core.Func
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.io.File
import timber.log.Timber

class DownloadHelper(
    application: Application,
    val repository: Repository,
) {

    /**
     * Holds the latest Download reported by the listener; every callback except onStarted writes
     * it, and it stays null until the first callback.
     */
    private val _downloadState = MutableStateFlow<Download?>(null)
    val downloadState: StateFlow<Download?> = _downloadState

    /**
     * Pairs the file name (last path segment) with Fetch's progress value; only onProgress writes
     * it, and the Int is never null there despite the nullable type.
     */
    private val _downloadProgress = MutableStateFlow<Pair<String, Int?>?>(null)
    val downloadProgress: StateFlow<Pair<String, Int?>?> = _downloadProgress

    /**
     * Assigned at the end of init. The notification manager reads it lazily through
     * getFetchInstanceForNamespace, so a read before that assignment would throw for an
     * uninitialised lateinit.
     */
    lateinit var fetch: Fetch
    private val context = application.applicationContext
    /**
     * The same namespace is shared by the logger, live settings, storage resolver and database
     * manager so they all address one Fetch store.
     */
    private val nameSpace = "download"
    private val databaseManagerImpl: FetchDatabaseManagerImpl
    private val notificationManager: FetchNotificationManager
    private val fetchConfiguration: FetchConfiguration

    private val listener: FetchListener = object : FetchListener {
        override fun onAdded(download: Download) {
            Timber.d("onAdded: ")
            _downloadState.value = download
        }

        override fun onCancelled(download: Download) {
            Timber.d("onCancelled: ")
            _downloadState.value = download
            // A cancelled download's partial file is deleted and its status reset; nothing happens
            // to the file if none was written yet, and the status is reset all the same.
            removeDownloadedFile(filePathToName(download.file))
            // When the file existed, removeDownloadedFile has already launched its own reset to
            // None, so the status may be written twice.
            GlobalScope.launch { repository.updateDownloadStatus(filePathToName(download.file), Episode.DownloadStatus.None) }
        }

        override fun onCompleted(download: Download) {
            Timber.d("onCompleted: ")
            _downloadState.value = download
            GlobalScope.launch {
                // This is the uid chosen in beginDownload, because the request's file path is the
                // podcasts directory plus that uid.
                val fileName = filePathToName(download.file)
                Timber.d("$fileName downloaded")
                repository.updateDownloadStatus(fileName, Episode.DownloadStatus.Downloaded)
            }


        }

        override fun onDeleted(download: Download) {
            Timber.d("onDeleted: ")
            _downloadState.value = download
        }

        override fun onDownloadBlockUpdated(
            download: Download,
            downloadBlock: DownloadBlock,
            totalBlocks: Int
        ) {
            Timber.d("onDownloadBlockUpdated: ")
            _downloadState.value = download
        }

        override fun onError(download: Download, error: Error, throwable: Throwable?) {
            Timber.d("onError: ")
            _downloadState.value = download
            // Errors take the same cleanup path as cancellation: delete any partial file, then
            // reset the status to None.
            removeDownloadedFile(filePathToName(download.file))
            GlobalScope.launch { repository.updateDownloadStatus(filePathToName(download.file), Episode.DownloadStatus.None) }
        }

        override fun onPaused(download: Download) {
            Timber.d("onPaused: ")
            _downloadState.value = download
        }

        override fun onProgress(
            download: Download,
            etaInMilliSeconds: Long,
            downloadedBytesPerSecond: Long
        ) {
            Timber.d("onProgress" + download.id + ": " + download.progress)
            _downloadState.value = download
            _downloadProgress.value = filePathToName(download.file) to download.progress
        }

        override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
            Timber.d("onQueued: ")
            _downloadState.value = download
        }

        override fun onRemoved(download: Download) {
            Timber.d("onRemoved: ")
            _downloadState.value = download
        }

        override fun onResumed(download: Download) {
            Timber.d("onResumed: ")
            _downloadState.value = download
        }

        override fun onStarted(
            download: Download,
            downloadBlocks: List<DownloadBlock>,
            totalBlocks: Int
        ) {
            // Start is only logged; the state flow picks up the download on the next progress or
            // block update.
            Timber.d("onStarted: ")
        }

        override fun onWaitingNetwork(download: Download) {
            Timber.d("onWaitingNetwork: ")
            _downloadState.value = download
        }
    }

    companion object {

        // file names, most recently modified first
        fun downloadedFiles(context: Context): List<String>? {
            // A null directory (no external storage) makes the whole result null; an empty
            // directory gives an empty list.
            val downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_PODCASTS)
            val files = downloadDir?.listFiles()?.apply {
                if (size > 1) {
                    // Sorts the array in place from oldest to newest, and the reversal below turns
                    // that into newest first.
                    sortBy { it.lastModified() }
                }

            }
            return files?.map { it.name }?.reversed()
        }


        fun checkIfTheFileExist(fileName: String, context: Context): Boolean {
            val downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_PODCASTS)
            // Checks only the named entry inside the podcasts directory, using the same path form
            // that beginDownload writes to.
            val file = File("${downloadDir?.path}/$fileName")
            return file.exists()
        }

    }


    private fun getDownloadingList(onResult: Func<List<Download>>) {
        // Paused downloads are not in this list, so cancel(fileName) does not reach them.
        val statuses: List<Status> = listOf(
            Status.QUEUED, Status.ADDED, Status.DOWNLOADING
        )
        fetch.getDownloadsWithStatus(statuses, onResult)
    }

    init {
        val fetchLogger = FetchLogger(true, nameSpace)


        val migrations = arrayOf<Migration>(
            MigrationThreeToFour(), MigrationSixToSeven(),
            MigrationFiveToSix(), MigrationTwoToThree(),
            MigrationOneToTwo(), MigrationFourToFive()
        )

        val liveSettings = LiveSettings(nameSpace)

        val storageResolver = DefaultStorageResolver(context, nameSpace)

        databaseManagerImpl = FetchDatabaseManagerImpl(
            context,
            nameSpace, fetchLogger, migrations, liveSettings, false, storageResolver
        )
        // Routes the library's namespace lookup to this helper's own Fetch instance, whatever
        // namespace is passed.
        notificationManager = object : DefaultFetchNotificationManager(context) {
            override fun getFetchInstanceForNamespace(namespace: String) =
                fetch


            @CallSuper
            override fun updateNotification(
                notificationBuilder: NotificationCompat.Builder,
                downloadNotification: DownloadNotification,
                context: Context
            ) {
                val cancelAction = DownloadNotification.ActionType.CANCEL
                // Shows the in-progress system icon only while downloading; every other status,
                // including queued and paused, shows the done icon.
                val smallIcon = if (downloadNotification.status == Status.DOWNLOADING) {
                    android.R.drawable.stat_sys_download
                } else {
                    android.R.drawable.stat_sys_download_done
                }
                // Tapping any download notification opens downloadFragment through the
                // mobile_navigation graph.
                val navBuilder = NavDeepLinkBuilder(context)
                val pendingIntent: PendingIntent = navBuilder.run {
                    setGraph(R.navigation.mobile_navigation)
                    setDestination(R.id.downloadFragment)
                    createPendingIntent()
                }

                notificationBuilder.setPriority(Notification.PRIORITY_DEFAULT)
                notificationBuilder.setSmallIcon(smallIcon)
                notificationBuilder.setContentTitle(downloadNotification.title)
                notificationBuilder.setContentText(
                    getSubtitleText(
                        context,
                        downloadNotification
                    )
                )
                // Only queued and running downloads are ongoing, so the user cannot swipe them
                // away; other notifications can be dismissed.
                notificationBuilder.setOngoing(
                    downloadNotification.status == Status.QUEUED || downloadNotification.status == Status.DOWNLOADING
                )
                notificationBuilder.setGroup(downloadNotification.groupId.toString())
                notificationBuilder.setGroupSummary(false)
                notificationBuilder.setContentIntent(pendingIntent)
                // A finished or cancelled notification drops its progress bar.
                if (downloadNotification.isCompleted || downloadNotification.isCancelled) {
                    notificationBuilder.setProgress(0, 0, false)
                } else {
                    // An unknown total (-1) gives an indeterminate bar with max 0. Otherwise max
                    // is 100 and negative progress is clamped, so progress -1 with total 5000
                    // becomes setProgress(100, 0, false).
                    notificationBuilder.setProgress(
                        if (downloadNotification.total == -1L) 0 else 100,
                        if (downloadNotification.progress < 0) 0 else downloadNotification.progress,
                        downloadNotification.total == -1L
                    )
                }
                // Running and paused downloads get the same treatment: the default timeout and a
                // cancel action wired to the library's cancel pending intent.
                if (downloadNotification.status == Status.DOWNLOADING) {
                    notificationBuilder.setTimeoutAfter(getNotificationTimeOutMillis())
                    notificationBuilder.mActions.add(
                        androidx.core.app.NotificationCompat.Action(
                            R.drawable.fetch_notification_cancel,
                            context.getString(R.string.fetch_notification_download_cancel),
                            getActionPendingIntent(downloadNotification, cancelAction)
                        )
                    )
                } else if (downloadNotification.isPaused) {
                    notificationBuilder.setTimeoutAfter(getNotificationTimeOutMillis())
                    notificationBuilder.mActions.add(
                        androidx.core.app.NotificationCompat.Action(
                            R.drawable.fetch_notification_cancel,
                            context.getString(R.string.fetch_notification_download_cancel),
                            getActionPendingIntent(downloadNotification, cancelAction)
                        )
                    )
                } else {
                    // Queued notifications use the default timeout; every other status gets the
                    // fixed long timeout given here.
                    notificationBuilder.setTimeoutAfter(
                        if (downloadNotification.status == Status.QUEUED)
                            getNotificationTimeOutMillis()
                        else
                            31104000000L
                    )
                }
            }
        }

        // Allows at most three downloads at once, and autostart lets queued requests begin without
        // an explicit start call.
        fetchConfiguration = FetchConfiguration.Builder(context)
            .setDownloadConcurrentLimit(3)
            .enableAutoStart(true)
            .setNotificationManager(notificationManager)
            .setDatabaseManager(databaseManagerImpl)
            .build()


        fetch = Fetch.getInstance(fetchConfiguration)
        // This is the only place the listener is attached; removeListener detaches it.
        fetch.addListener(listener)


    }

    // download and observe download progress by observing downloadProgress
    fun beginDownload(url: String, guid: String, onStart: ((Int?) -> Unit) = {}) {
        Timber.d("beginDownload url: $url")

        val downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_PODCASTS)

        // The name is the current milliseconds followed by a random 0 to 99 with no padding. For
        // example, 1000 ms and 42 give "100042", and 1000 ms with 4 gives "10004", so different
        // pairs can produce the same name.
        val uid = "" + System.currentTimeMillis() + (Math.random() * 100).toInt()

        val file = "${downloadDir?.path}/$uid"
        Timber.d("beginDownload file : $file")

        // The request writes to the podcasts directory under uid and may use any network type.
        val request = Request(url, file).apply {
            priority = Priority.HIGH
            networkType = NetworkType.ALL

        }


        // On success, the caller gets the request id and the repository links the episode guid to
        // uid. On failure, onStart receives null and the repository is not touched.
        fetch.enqueue(
            request,
            {
                onStart(request.id)
                GlobalScope.launch {
                    repository.setDownloading(guid, uid)
                }

            },
            { onStart(null) }

        )


    }

    fun cancel(downloadId: Int) {
        // Cancelling fires onCancelled, which deletes the partial file and resets the episode's
        // status.
        fetch.cancel(downloadId)
    }

    fun cancel(fileName: String) {
        // Runs asynchronously once Fetch returns its active downloads. It matches on the last path
        // segment, so fileName must be the uid used at download time; a name that matches nothing
        // cancels nothing.
        getDownloadingList { downloadingList ->
            downloadingList.filter { download ->
                filePathToName(download.file) == fileName
            }.forEach { download ->
                cancel(download.id)
            }
        }
    }


    fun close() {
        // Closes the Fetch instance this helper created; the listener and notification manager
        // depend on that instance.
        fetch.close()
    }


    fun removeDownloadedFile(fileName: String) {
        val downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_PODCASTS)
        // The file is deleted and the status reset only when the file exists; the boolean result
        // of delete is ignored.
        if (checkIfTheFileExist(fileName, context)) {
            val file = File("${downloadDir?.path}/$fileName")
            file.delete()
            GlobalScope.launch {
                repository.updateDownloadStatus(fileName,Episode.DownloadStatus.None)
            }
        }

    }

    fun removeListener() {
        Timber.d("removeListener: ")
        // Once detached, the state flows stop updating and completions, cancels and errors are no
        // longer written to the repository.
        fetch.removeListener(listener)
    }

    private fun filePathToName(filePath: String): String {
        // Keeps the text after the last slash, so "dir/Podcasts/100042" gives "100042"; a path
        // with no slash is returned whole.
        return filePath.split("/").last()
    }
}
