/*
 * Looks up a podcast by id, loads it from the first result's feed URL and posts it to
 * mutablePodcast. A missing or empty lookup, or any non-Success result, sends the view model's
 * went-wrong message instead.
 */
package app.subscription

import com.syrotix.minipod.data.network.Result
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class PodcastFetcher(
    private val viewModel: SubscriptionViewModel,
    private val id: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fetch()

    suspend fun fetch() {
        val lookup = viewModel.repository.lookupById(id)
        // Returns before loading, so nothing is posted for an id with no match.
        if (lookup == null || lookup.results.isEmpty()) {
            suspendCoroutineUninterceptedOrReturn { SubscriptionViewModel.emitWentWrongMessage(viewModel, it) }
            return
        }

        viewModel.repository.getPodcast(lookup.results.first().feedUrl).collect {
            when (it) {
                is Result.Success -> {
                    // A Success with null data skips only that emission; collection continues.
                    val podcast = it.data ?: return@collect
                    viewModel.mutablePodcast.postValue(podcast)
                }
                else -> suspendCoroutineUninterceptedOrReturn { SubscriptionViewModel.emitWentWrongMessage(viewModel, it) }
            }
        }
    }
}
