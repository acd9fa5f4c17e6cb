package app.podcast.jobs

import com.syrotix.minipod.data.model.Podcast

/**
 * Only podcast.feedUrl reaches the repository; other Podcast fields go unused here.
 */
suspend fun unsubscribeCoroutine(viewModel: PodcastViewModel, podcast: Podcast) {
    viewModel.repository.unSubscribe(podcast.feedUrl)
}
