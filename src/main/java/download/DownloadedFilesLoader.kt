/*
 * Keeps the view model's downloadedMutable in step with episodes marked Downloaded, turning each
 * into a UiEpisode by guid on every emission. As a suspend CoroutineScope function, it can be
 * passed straight to launch.
 */
package download

import com.syrotix.minipod.data.model.Episode
import com.syrotix.minipod.data.model.UiEpisode
import kotlinx.coroutines.CoroutineScope

class DownloadedFilesLoader(private val viewModel: DownloadViewModel) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        viewModel.repository.getEpisodesWithDownloadStatus(Episode.DownloadStatus.Downloaded)
            .collect {
                val episodes = arrayListOf<UiEpisode>()

                // Episodes whose guid has no UiEpisode are left out.
                it.forEach { episode ->
                    viewModel.repository.getUiEpisodeByGuid(episode.guid)?.let {uiEpisode ->
                        episodes.add(uiEpisode)
                    }
                }

                viewModel.downloadedMutable.value = episodes
            }
    }
}
