package app.podcast.jobs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PodcastHeaderBaseBinding
import app.ui.home.PodcastDiffCallback
import com.syrotix.minipod.R
import com.syrotix.minipod.data.model.Podcast
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The header row above a podcast's episodes: image, title, description, the subscribe toggle, the
 * order and last-played buttons and the search field. A read-only header (the subscription
 * preview) hides the order, last-played and search views.
 */
class PodcastHeaderAdapter(
    private val listener: PodcastHeaderListener,
    private val isReadOnly: Boolean
) : ListAdapter<Podcast, PodcastHeaderAdapter.HeaderViewHolder>(PodcastDiffCallback.INSTANCE as DiffUtil.ItemCallback<Podcast>) {

    /**
     * The text of the search field; the episode list is queried again for each new value.
     */
    val searchTermFlow = MutableStateFlow("")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val binding: PodcastHeaderBaseBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.podcast_view_holder_header, parent, false)
        return HeaderViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        val podcast = getItem(position)
        holder.binding.setPodcast(podcast)
        // The subscribe animation rests at its end when subscribed, at its start otherwise.
        holder.binding.favoriteAnimation.progress = if (podcast.subscribed) 1f else 0f
        // A podcast without a feed URL is the preview's stand-in, shown until the feed is loaded.
        holder.binding.progressBar.visibility = if (podcast.feedUrl.isEmpty()) View.VISIBLE else View.GONE
    }

    inner class HeaderViewHolder(
        @JvmField val binding: PodcastHeaderBaseBinding,
        @JvmField val listener: PodcastHeaderListener
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The toggle asks for the opposite of the bound podcast's state.
            binding.favoriteAnimation.setOnClickListener {
                binding.podcast?.let { if (it.subscribed) listener.unsubscribe() else listener.subscribe() }
            }
            binding.sortButton.setOnClickListener(HeaderButtonClickListener(this, 0))
            binding.lastPlayedTextView.setOnClickListener(HeaderButtonClickListener(this, 1))
            binding.editText.doAfterTextChanged { searchTermFlow.value = it.toString() }
            if (isReadOnly) {
                binding.sortButton.visibility = View.GONE
                binding.lastPlayedTextView.visibility = View.GONE
                binding.searchCardView.visibility = View.GONE
            }
        }
    }
}
