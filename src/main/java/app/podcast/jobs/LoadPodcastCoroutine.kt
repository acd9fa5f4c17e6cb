package app.podcast.jobs

import kotlinx.coroutines.flow.collect

/**
 * Suspends while collecting; each emitted result replaces result's current value.
 */
suspend fun loadPodcastCoroutine(viewModel: PodcastViewModel, podcastId: String) {
    viewModel.repository
        .getPodcast2(podcastId)
        .collect {
            viewModel.result.value = it
        }
}
