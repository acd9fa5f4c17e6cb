/*
 * Feeds the podcast's paged episodes, in Order.DESC, into the fragment's list adapter.
 */
package app.subscription

import com.syrotix.minipod.data.model.Order
import com.syrotix.minipod.data.model.Podcast
import com.syrotix.minipod.ui.subscription.SubscriptionFragment

import kotlinx.coroutines.flow.collectLatest

class PodcastEpisodesCollector(
    private val fragment: SubscriptionFragment,
    private val podcast: Podcast
) {
    suspend fun collect() {
        // collectLatest cancels a still-running submitData when a newer paged stream arrives.
        fragment.viewModel.repository.getPagedEpisodes(podcast.feedUrl, Order.DESC)
            .collectLatest { episodes -> fragment.listAdapter.submitData(episodes) }
    }
}
