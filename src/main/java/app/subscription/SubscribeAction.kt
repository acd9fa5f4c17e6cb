package app.subscription

import com.syrotix.minipod.data.model.Podcast

class SubscribeAction(
    private val viewModel: SubscriptionViewModel,
    private val podcast: Podcast
) {
    /**
     * Subscriptions are keyed by the podcast's feed URL.
     */
    suspend fun run() {
        viewModel.repository.subscribe(podcast.feedUrl)
    }
}
