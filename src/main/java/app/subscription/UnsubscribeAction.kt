/*
 * Unsubscribes from one podcast by its feed URL, as a suspend block that takes a CoroutineScope
 * and ignores it.
 */
package app.subscription

import com.syrotix.minipod.data.model.Podcast
import kotlinx.coroutines.CoroutineScope

class UnsubscribeAction(
    private val viewModel: SubscriptionViewModel,
    private val podcast: Podcast
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        viewModel.repository.unSubscribe(podcast.feedUrl)
    }
}
