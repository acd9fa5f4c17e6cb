package app.subscription

import com.syrotix.minipod.data.model.Podcast
import kotlinx.coroutines.CoroutineScope

class UnsubscribeAction(
    private val viewModel: SubscriptionViewModel,
    private val podcast: Podcast
) : suspend (CoroutineScope) -> Unit {
    /**
     * Uses the same feed URL key that subscribing uses.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.unSubscribe(podcast.feedUrl)
    }
}
