package app.podcast.jobs

import com.syrotix.minipod.data.model.Order
import com.syrotix.minipod.data.model.Podcast

/**
 * A null podcast does nothing; ASC becomes DESC, any other order becomes ASC.
 */
suspend fun reverseOrderCoroutine(podcast: Podcast?, viewModel: PodcastViewModel) {
    podcast?.let {
        viewModel.repository.changeOrder(
            podcast.feedUrl,
            if (podcast.order == Order.ASC) Order.DESC else Order.ASC
        )
    }
}
