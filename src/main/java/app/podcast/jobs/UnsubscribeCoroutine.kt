/*
 * Unsubscribes from a podcast by its feed URL through the repository, either as a direct suspend
 * call or as a launch block.
 */
package app.podcast.jobs

import com.syrotix.minipod.data.model.Podcast
import kotlinx.coroutines.CoroutineScope

suspend fun unsubscribeCoroutine(viewModel: PodcastViewModel, podcast: Podcast) {
    viewModel.repository.unSubscribe(podcast.feedUrl)
}

/**
 * unsubscribeCoroutine as a launch block.
 */
class UnsubscribeCoroutine(private val viewModel: PodcastViewModel, private val podcast: Podcast) : suspend CoroutineScope.() -> Unit {
    /**
     * The received scope is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) = unsubscribeCoroutine(viewModel, podcast)
}
