/*
 * Passes the selected episodes to the repository as one list, marking them all as played in a
 * single batch call.
 */
package app.podcast.jobs

import com.syrotix.minipod.data.model.Episode

suspend fun markPlayedCoroutine(viewModel: PodcastViewModel, episodes: Set<Episode>) {
    viewModel.repository.setPlayedBatch(episodes.toList())
}
