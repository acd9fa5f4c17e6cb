package app.podcast.jobs

import com.syrotix.minipod.data.model.Podcast

/**
 * Only podcast.feedUrl reaches the repository; other Podcast fields go unused here.
 */
suspend fun subscribeCoroutine(viewModel: PodcastViewModel, podcast: Podcast) {
    viewModel.repository.subscribe(podcast.feedUrl)
}
