package app.subscription

import com.syrotix.minipod.data.model.Podcast

class UnsubscribeAction(
    private val viewModel: SubscriptionViewModel,
    private val podcast: Podcast
) {
    /**
     * Uses the same feed URL key that subscribing uses.
     */
    suspend fun run() {
        viewModel.repository.unSubscribe(podcast.feedUrl)
    }
}
