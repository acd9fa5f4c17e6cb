package app.observers

import com.syrotix.minipod.data.ITunesGenre
import kotlinx.coroutines.CoroutineScope

/**
 * Used by [TopPodcastsViewModel] to fetch the top podcasts from external source.
 * */
suspend fun TopPodcastsViewModel.loadTopPodcasts(genre: ITunesGenre) {
    // The fetched list replaces the previous value; genre.code picks the genre.
    mutablePodcasts.value = repository.getTopPodcastsByGenre(genre.code)
}

/**
 * The coroutine block the category screen launches: [loadTopPodcasts] for [genre].
 */
class LoadTopPodcastsCoroutine(private val viewModel: TopPodcastsViewModel, private val genre: ITunesGenre) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadTopPodcasts(genre)
}
