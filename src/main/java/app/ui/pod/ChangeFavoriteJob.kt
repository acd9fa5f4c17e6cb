/*
 * Passes the episode's current favourite flag and guid to the view model's repository through
 * changeFavorite.
 */
package app.ui.pod

import com.syrotix.minipod.data.model.UiEpisode

class ChangeFavoriteJob(
    private val viewModel: PodViewModel,
    private val episode: UiEpisode,
) {
    suspend fun run() {
        viewModel.repository.changeFavorite(episode.favourite, episode.guid)
    }
}
