/*
 * Flips a podcast's episode order in the repository between ascending and descending; the class
 * wraps the flip as a coroutine launch block.
 */
package app.podcast.jobs

import com.syrotix.minipod.data.model.Order
import com.syrotix.minipod.data.model.Podcast
import kotlinx.coroutines.CoroutineScope

suspend fun reverseOrderCoroutine(podcast: Podcast?, viewModel: PodcastViewModel) {
    // A null podcast skips the call; otherwise ASC becomes DESC and any other order becomes ASC.
    podcast?.let {
        viewModel.repository.changeOrder(
            podcast.feedUrl,
            if (podcast.order == Order.ASC) Order.DESC else Order.ASC
        )
    }
}

/**
 * reverseOrderCoroutine as a launch block.
 */
class ReverseOrderCoroutine(private val podcast: Podcast?, private val viewModel: PodcastViewModel) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = reverseOrderCoroutine(podcast, viewModel)
}
