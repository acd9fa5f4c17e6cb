/*
 * LiveData observers that push emitted values into fragments' adapters and views. Each receives an
 * untyped value and casts it to the type its fragment expects, so a value of another type throws.
 * Result-based observers show the progress bar only while Loading and branch on Error and Success.
 * The podcast and subscription observers launch a coroutine in the fragment's lifecycleScope only
 * while the fragment's podcast field is still null.
 */
package app.observers

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.syrotix.minipod.R
import com.syrotix.minipod.data.model.Podcast
import com.syrotix.minipod.data.model.TopPodcast
import com.syrotix.minipod.data.model.UiEpisode
import com.syrotix.minipod.data.network.PodcastResponse
import com.syrotix.minipod.data.network.Result
import com.syrotix.minipod.ui.cetegory.CategoryFragment
import com.syrotix.minipod.ui.favorites.FavoriteFragment
import com.syrotix.minipod.ui.home.HomeFragment
import com.syrotix.minipod.ui.podcast.PodcastFragment
import com.syrotix.minipod.ui.search.SearchFragment
import com.syrotix.minipod.ui.subscription.SubscriptionFragment
import kotlinx.coroutines.launch
import app.podcast.jobs.observePodcastCoroutine
import app.subscription.PodcastEpisodesCollector

/**
 * Null emissions are ignored; a non-null value must be a List of TopPodcast or the cast throws.
 */
class CategoryPodcastsObserver(val target: CategoryFragment): Observer<Any?> {

    override fun onChanged(t: Any?) {
        (t as List<TopPodcast>?)?.let {
            target.genreAdapter.run {
                topPodcasts = it
                // Every row is rebound after the list is replaced, since no item-level
                // changes are reported.
                notifyDataSetChanged()
            }
        }
    }
}

class FavoritesObserver(val target: FavoriteFragment): Observer<Any?> {

    override fun onChanged(p0: Any?) {
        // The cast accepts null, which is passed to submitList as it is; a non-list value throws.
        target.adapter.submitList(p0 as List<UiEpisode>?)
    }
}

class HomePodcastsObserver(val target: HomeFragment): Observer<Any?> {

    override fun onChanged(p0: Any?) {
        target.adapter.submitList(p0 as List<Podcast>?)
    }
}

class PodcastResultObserver(val target: PodcastFragment): Observer<Any?> {

    override fun onChanged(p0: Any?) {
        // A null emission is neither Loading, Error nor Success, so it only hides the progress
        // bar.
        val result = p0 as Result<Podcast>?

        target.binding.progressBar.visibility =
            if (result is Result.Loading) View.VISIBLE else View.GONE

        if (result is Result.Error) {
            Toast.makeText(target.requireContext(), target.resources.getString(R.string.went_wrong_msg), Toast.LENGTH_SHORT).show()
            // After the error toast, the fragment leaves its screen by navigating up.
            NavHostFragment.findNavController(target).navigateUp()
        }
        else if (result is Result.Success) {
            // Populate the header & adapter using podcast.
            target.headerAdapter.submitList(listOf(result.data ?: Podcast()))
            // Null data falls back to a default-constructed Podcast, as the header list above
            // does.
            target.adapter.podcastState.value = result.data ?: Podcast()

            // Start observing only for the first loaded podcast.
            if (target.podcast == null) {
                // Because it runs in lifecycleScope, the observation coroutine is cancelled along
                // with the fragment's lifecycle.
                target.lifecycleScope.launch {
                    observePodcastCoroutine(result, target)
                }
            }
            // This is assigned after the guard; if the data is null, podcast stays null and the
            // next Success launches again.
            target.podcast = result.data
        }
    }
}


class SearchResultObserver(val target: SearchFragment): Observer<Any?> {

    override fun onChanged(p0: Any?) {
        val result = p0 as Result<List<PodcastResponse.ItunesPodcast>>?

        target.binding.progressBar.visibility =
            if (result is Result.Loading) View.VISIBLE else View.GONE

        // The error label shows only for Error, so a later Loading or Success hides an earlier
        // message.
        target.binding.errorText.visibility =
            if (result is Result.Error) View.VISIBLE else View.GONE

        when (result) {
            is Result.Success -> {
                target.adapter.submitList(result.data)
                target.results = result.data
            }
            is Result.Error -> {
                target.binding.errorText.text = result.msg
            }
            else -> {}
        }
    }
}

class SubscriptionPodcastObserver(val target: SubscriptionFragment): Observer<Any?> {

    /**
     * The header shows the received podcast, with its image URL replaced by the one from
     * target.topPodcast.
     */
    override fun onChanged(p0: Any?) {
        (p0 as Podcast?)?.let { t ->
            target.headerAdapter.submitList(listOf(t.copy(imageUrl = target.topPodcast.imageUrl)))
            // Start observing only for the first received podcast.
            if (target.podcast == null) {
                target.lifecycleScope.launch {
                    // The episode collector starts for the first podcast only; later emissions
                    // just refresh the header and the podcast field.
                    PodcastEpisodesCollector(target, t).collect()
                }
            }
            target.podcast = t
        }
    }
}
