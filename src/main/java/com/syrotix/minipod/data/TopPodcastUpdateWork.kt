/*
 * Runs as a background WorkManager job that refreshes the stored top podcasts through
 * Repository.updateTopPodcasts on the IO dispatcher. The initializer injects the repository by
 * hand from the application's component. If that component is null, the field stays unset and
 * reading it in doWork throws, which the catch turns into a failure result.
 */
package com.syrotix.minipod.data

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.syrotix.minipod.MyApp
import injection.AppComponentImpl
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TopPodcastUpdateWork(appContext: Context, parameters: WorkerParameters) : CoroutineWorker(appContext, parameters) {

    @Inject
    lateinit var repository: Repository

    init {
        // The component may not be built yet; injection is skipped in that case.
        val appComponent = (appContext as MyApp).appComponent
        if (appComponent != null) {
            TopPodcastUpdateWork_MembersInjector.injectRepository(
                this,
                (appComponent as AppComponentImpl).repository.get()
            )
        }
    }

    override suspend fun doWork(): Result {
        return try {
            withContext(Dispatchers.IO) {
                repository.updateTopPodcasts()
                Result.success()
            }
        } catch (e: Exception) {
            // Every exception ends the run as a failure rather than asking WorkManager for a
            // retry.
            Result.failure()
        }
    }
}
