/*
 * Fills the fragment's episode list for a loaded podcast, using the podcast's stored order. It
 * runs a new paged query each time the header's search term changes.
 */
package app.podcast.jobs

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.syrotix.minipod.data.model.Podcast
import com.syrotix.minipod.data.network.Result
import com.syrotix.minipod.ui.podcast.PodcastFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import timber.log.Timber

/**
 * Expects a Success; any other variant fails the cast, and null data does nothing.
 */
suspend fun observePodcastCoroutine(result: Result<Podcast>, frag: PodcastFragment) {
    (result as Result.Success).data?.let { podcast: Podcast ->
        frag.headerAdapter
            .searchTermFlow
            .flatMapLatest { searchTerm ->
                Timber.d("searchTerm:$searchTerm")
                // flatMapLatest drops the previous term's query, so only the latest search reaches
                // the adapter.
                frag.viewModel
                    .repository
                    .getPagedEpisodes(podcast.feedUrl, podcast.order, searchTerm)
                    .cachedIn(frag.viewModel.viewModelScope)
            }
            .collectLatest { frag.adapter.submitData(it) }
    }
}
