// Stand-in for Fetch2: download notifications. The Fetch instance hands each change of a download
// to its FetchNotificationManager; DefaultFetchNotificationManager lets the app fill a
// NotificationCompat.Builder (updateNotification) and posts it, one notification per download. Its
// CANCEL action is a broadcast to a receiver it registers itself, which cancels the download.
package com.tonyodev.fetch2

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import java.io.File

interface FetchNotificationManager {
    /** Called on the main thread on each change of state or progress of a download. */
    fun postDownloadUpdate(download: Download)
}

class DownloadNotification internal constructor(download: Download) {
    enum class ActionType { CANCEL }

    val downloadId = download.id
    val namespace = download.namespace
    val status = download.status
    val title: String = File(download.file).name
    /** Requests carry no group here: all are in group 0. */
    val groupId = 0
    /** -1 while unknown. */
    val total = download.total
    /** 0-100, -1 when the size is unknown. */
    val progress = download.progress
    val etaInMilliSeconds = download.etaInMilliSeconds
    val isCompleted get() = status == Status.COMPLETED
    val isCancelled get() = status == Status.CANCELLED
    val isPaused get() = status == Status.PAUSED
}

abstract class DefaultFetchNotificationManager(context: Context) : FetchNotificationManager {
    private val context: Context = context.applicationContext
    private val cancelAction = this.context.packageName + ".fetch.CANCEL"

    init {
        // The channel exists from API 26 on; NotificationManagerCompat skips it below.
        NotificationManagerCompat.from(this.context).createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName("Downloads").build()
        )
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                getFetchInstanceForNamespace(intent.getStringExtra(EXTRA_NAMESPACE)!!)
                    .cancel(intent.getIntExtra(EXTRA_DOWNLOAD_ID, -1))
            }
        }
        if (Build.VERSION.SDK_INT >= 33) {
            this.context.registerReceiver(receiver, IntentFilter(cancelAction), Context.RECEIVER_NOT_EXPORTED)
        } else {
            this.context.registerReceiver(receiver, IntentFilter(cancelAction))
        }
    }

    /** The instance whose download a notification action acts on. */
    abstract fun getFetchInstanceForNamespace(namespace: String): Fetch

    /** Fills the notification of a download (small icon, texts, progress, actions). */
    abstract fun updateNotification(
        notificationBuilder: NotificationCompat.Builder,
        downloadNotification: DownloadNotification,
        context: Context
    )

    override fun postDownloadUpdate(download: Download) {
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
        updateNotification(builder, DownloadNotification(download), context)
        NotificationManagerCompat.from(context).notify(download.id, builder.build())
    }

    fun getSubtitleText(context: Context, downloadNotification: DownloadNotification): String {
        val n = downloadNotification
        return when (n.status) {
            Status.COMPLETED -> "Download complete"
            Status.FAILED -> "Download failed"
            Status.CANCELLED -> "Download cancelled"
            Status.PAUSED -> "Paused"
            Status.DOWNLOADING -> if (n.progress < 0) "Downloading" else if (n.etaInMilliSeconds < 0) "${n.progress}%"
                else "${n.progress}%, ${n.etaInMilliSeconds / 1000} s left"
            else -> "Queued"
        }
    }

    fun getNotificationTimeOutMillis() = 10_000L

    /** A broadcast to this manager's receiver; CANCEL is the only action. */
    fun getActionPendingIntent(
        downloadNotification: DownloadNotification,
        actionType: DownloadNotification.ActionType
    ): PendingIntent {
        val intent = Intent(cancelAction).setPackage(context.packageName)
            .putExtra(EXTRA_NAMESPACE, downloadNotification.namespace)
            .putExtra(EXTRA_DOWNLOAD_ID, downloadNotification.downloadId)
        return PendingIntent.getBroadcast(
            context, downloadNotification.downloadId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private companion object {
        const val CHANNEL_ID = "fetch_notification_default_channel_id"
        const val EXTRA_NAMESPACE = "com.tonyodev.fetch2.extra.NAMESPACE"
        const val EXTRA_DOWNLOAD_ID = "com.tonyodev.fetch2.extra.DOWNLOAD_ID"
    }
}
