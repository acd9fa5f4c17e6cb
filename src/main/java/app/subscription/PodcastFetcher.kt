package app.subscription

import com.syrotix.minipod.data.network.Result

class PodcastFetcher(
    private val viewModel: SubscriptionViewModel,
    private val id: String?
) {
    /**
     * A null or empty lookup posts the error message and stops. Otherwise only the first result's
     * feed is loaded.
     */
    suspend fun fetch() {
        val lookup = viewModel.repository.lookupById(id)
        if (lookup == null || lookup.results.isEmpty()) {
            viewModel.emitWentWrongMessage()
            return
        }

        viewModel.repository.getPodcast2(lookup.results.first().feedUrl).collect {
            when (it) {
                is Result.Success -> {
                    // A success without data is skipped quietly, with no error message.
                    val podcast = it.data ?: return@collect
                    viewModel.mutablePodcast.k(podcast)
                }
                else -> viewModel.emitWentWrongMessage()
            }
        }
    }
}
