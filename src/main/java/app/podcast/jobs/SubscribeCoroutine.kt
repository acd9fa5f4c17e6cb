/*
 * Subscribes to a podcast by its feed URL through the repository, either as a direct suspend call
 * or as a launch block.
 */
package app.podcast.jobs

import com.syrotix.minipod.data.model.Podcast
import kotlinx.coroutines.CoroutineScope

suspend fun subscribeCoroutine(viewModel: PodcastViewModel, podcast: Podcast) {
    viewModel.repository.subscribe(podcast.feedUrl)
}

/**
 * subscribeCoroutine as a launch block.
 */
class SubscribeCoroutine(private val viewModel: PodcastViewModel, private val podcast: Podcast) : suspend CoroutineScope.() -> Unit {
    /**
     * The received scope is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) = subscribeCoroutine(viewModel, podcast)
}
