package app.observers

import com.syrotix.minipod.data.ITunesGenre

/**
 * Used by [TopPodcastsViewModel] to fetch the top podcasts from external source.
 * */
suspend fun TopPodcastsViewModel.loadTopPodcasts(genre: ITunesGenre) {
    // The fetched list replaces the previous value; genre.code picks the genre.
    mutablePodcasts.value = repository.getTopPodcastsByGenre(genre.code)
}
