package app.podcast.jobs

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.CoroutineScope

/**
 * Suspends while collecting; each emitted result replaces result's current value.
 */
suspend fun loadPodcastCoroutine(viewModel: PodcastViewModel, podcastId: String) {
    viewModel.repository
        .getPodcast(podcastId)
        .collect {
            viewModel.result.value = it
        }
}

/**
 * loadPodcastCoroutine as a launch block.
 */
class LoadPodcastCoroutine(private val viewModel: PodcastViewModel, private val podcastId: String) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadPodcastCoroutine(viewModel, podcastId)
}
