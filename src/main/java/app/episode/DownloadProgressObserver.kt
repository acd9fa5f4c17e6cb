/*
 * Shows download progress for the fragment's current episode in its percentage view. Progress
 * pairs go through FileFilterCollector, which keeps only pairs for this episode's file, and then
 * through ProgressMapCollector, which passes on just the progress number to the local collector.
 */
package app.episode

import com.syrotix.minipod.ui.episode.EpisodeFragment2
import com.syrotix.minipod.data.model.Episode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import timber.log.Timber

class DownloadProgressObserver(private val fragment: EpisodeFragment2) {

    suspend fun observeDownloadProgress() {
        val episode = fragment.episode ?: return
        val file = episode.file ?: return

        val downloadProgressFlow = fragment.viewModel.downloadHelper.downloadProgress

        val collector = object : FlowCollector<Int?> {
            override suspend fun emit(value: Int?) {
                Timber.d("download progress is $value")
                withContext(Dispatchers.Main) {
                    // The status is checked again on each emission, so progress that arrives after
                    // the episode stops downloading leaves the text unchanged.
                    if (fragment.episode?.downloadStatus != Episode.DownloadStatus.Downloading) {
                        return@withContext
                    }
                    fragment.binding.downloadPercentageView.text = "${value}%"
                }
            }
        }
        downloadProgressFlow.collect(FileFilterCollector(ProgressMapCollector(collector), file))
    }
}
