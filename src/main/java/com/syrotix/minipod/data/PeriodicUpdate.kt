/*
 * Runs as a WorkManager background job that asks the repository for a periodic update and, for
 * each podcast it reports with new episodes, may post one notification per episode and start one
 * download per episode, depending on two stored settings. The three injected fields are filled in
 * the constructor and must be set before doWork reads them. Posting a notification first makes
 * sure a channel exists on Android O and later, then loads the podcast artwork through Glide and
 * posts from its callback, with a deep link to the podcast screen. A per-instance counter gives
 * each posted notification its own id.
 */
package com.syrotix.minipod.data

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.navigation.NavDeepLinkBuilder
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.syrotix.minipod.MyApp
import com.syrotix.minipod.R
import com.syrotix.minipod.data.model.Episode
import com.syrotix.minipod.data.model.Podcast
import com.syrotix.minipod.data.network.download.DownloadHelper
import injection.AppComponentImpl
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class PeriodicUpdate(private val context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {

    @Inject
    lateinit var repository: Repository

    @Inject
    lateinit var sharedPreferenceHelper: SharedPreferenceHelper

    @Inject
    lateinit var downloadHelper: DownloadHelper

    /**
     * Fills the three lateinit fields from the application's component; if that component is null
     * nothing is injected, and the first read of a field inside doWork throws, which the catch
     * turns into Result.failure().
     */
    init {
        ((context as MyApp).appComponent as AppComponentImpl?)?.let { PeriodicUpdate_MembersInjector.create(it.repository, it.sharedPreferenceHelper, it.downloadHelper).injectMembers(this) }
    }

    companion object {
        const val NEW_EPISODE_CHANNEL_ID = "new_episode_channel_id"
    }

    /**
     * Offset added to 1000 to form notification ids; it only grows within one worker instance, so
     * each new instance starts again at 1000.
     */
    var notificationCounter = 0

    override suspend fun doWork(): Result {

        return try {

            withContext(Dispatchers.Default) {
                // The callback receives a podcast and its new episodes; both settings are read
                // again on every call rather than once per run.
                repository.periodicUpdate { podcast, newEpisodes ->
                    if (sharedPreferenceHelper.getNewEpisodeNotification()) showNotification(
                        podcast,
                        newEpisodes
                    )
                    if (sharedPreferenceHelper.getAutoDownload())
                        // Episodes with a null mediaUrl are skipped; the guid is passed as the
                        // download key and the completion callback is left empty.
                        newEpisodes.forEach { episode ->
                            episode.mediaUrl?.let {
                                downloadHelper.beginDownload(
                                    it,
                                    episode.guid
                                ) { }
                            }
                        }

                }
                // Success is returned once periodicUpdate returns, even though notification icons
                // may still be loading and their notifications not yet posted.
                Result.success()
            }

        } catch (e: Exception) {
            // Any exception from the update, the settings or the download calls is logged and
            // reported as failure, so WorkManager does not retry this run.
            Timber.e(e)
            Result.failure()
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel() {
        // Create the NotificationChannel.

        // Register the channel with the system. You can't change the importance
        // or other notification behaviors after this.
        val notificationManager =
            context.getSystemService(NotificationManager::class.java)!!
        // Looking the channel up first means repeated runs create it only once; an existing
        // channel is left as it is.
        val channelNewEpisodes = notificationManager.getNotificationChannel(NEW_EPISODE_CHANNEL_ID)
        //already created
        if (channelNewEpisodes == null) {
            val name = "New Episode"
            val importance: Int = NotificationManager.IMPORTANCE_DEFAULT
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    NEW_EPISODE_CHANNEL_ID,
                    name,
                    importance
                )
            )
        }

    }

    /**
     * onIconReady runs right away with null when there is no URL. Otherwise it runs only from
     * onResourceReady, or with null from onLoadFailed.
     */
    private fun getIcon(imageUrl: String?, onIconReady: (Bitmap?) -> Unit) {
        imageUrl?.let {
            Glide.with(context).asBitmap().load(it).transform(RoundedCorners(4))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        onIconReady(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        onIconReady(null)
                    }
                })
        } ?: onIconReady(null)


    }

    private fun showNotification(podcast: Podcast, newEpisodes: List<Episode>) {
        if (newEpisodes.isEmpty()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }
        // Notifications are posted inside the icon callback, so with an image URL this method
        // returns before any is shown; with no URL they are posted at once without a large icon.
        getIcon(podcast.imageUrl) { icon ->
            try {

                newEpisodes.forEach { episode ->
                    val notification = createNotification(
                        icon,
                        podcast,
                        episode
                    )
                    val notificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // Each episode gets the next id: with the counter at 0 and two episodes, ids
                    // 1000 and 1001 are used and the counter ends at 2, so they don't replace each
                    // other.
                    val notificationId = 1000 + notificationCounter
                    Timber.d("notificationId $notificationId")
                    notificationManager.notify(notificationId, notification)
                    notificationCounter++
                }
            } catch (e: Exception) {
                // Only logged, because this block may run in a Glide callback outside doWork's try
                // block.
                Timber.e(e)
            }
        }


    }

    private fun createNotification(
        icon: Bitmap?,
        podcast: Podcast,
        newEpisode: Episode
    ): Notification {
        // Tapping the notification navigates to the podcast screen with the podcast's feedUrl
        // passed as the feedUrl argument.
        val deepLink = NavDeepLinkBuilder(context)
            .setGraph(R.navigation.mobile_navigation)
            .setDestination(R.id.podcastFragment)
            .setArguments(Bundle().also { it.putString("feedUrl", podcast.feedUrl) })
            .createPendingIntent()
        return NotificationCompat.Builder(
            context,
            NEW_EPISODE_CHANNEL_ID
        ).apply {
            // Auto-cancel removes the notification when tapped; a null icon leaves out the large
            // icon.
            setSmallIcon(android.R.drawable.stat_notify_more)
            setLargeIcon(icon)
            setContentTitle(podcast.feedTitle)
            setContentText(newEpisode.title)
            setAutoCancel(true)
            setContentIntent(deepLink)
        }.build()

    }

}
