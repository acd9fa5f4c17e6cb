/*
 * Passes the selected episodes to the repository as one list, marking them all as unplayed in a
 * single batch call.
 */
package app.podcast.jobs

import com.syrotix.minipod.data.model.Episode

suspend fun markUnPlayedCoroutine(viewModel: PodcastViewModel, episodes: Set<Episode>) {
    viewModel.repository.setUnPlayedBatch(episodes.toList())
}
