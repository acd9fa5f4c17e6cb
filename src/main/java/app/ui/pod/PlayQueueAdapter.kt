/*
 * Feeds the rows of the play queue dialog. getCount and getItem read episodes. getView reuses the
 * binding of a recycled convertView, or inflates a new queue_view_holder when there is none.
 * Assigning a new episodes list does not refresh the list here, because this class never calls
 * notifyDataSetChanged.
 */
package app.ui.pod

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import app.databinding.QueueItemBaseBinding
import com.syrotix.minipod.R
import com.syrotix.minipod.data.model.UiEpisode

/**
 * Rows of the play queue dialog. Each row's buttons and the row itself report to listener.
 */
class PlayQueueAdapter : BaseAdapter() {
    var episodes: List<UiEpisode> = emptyList()
    var listener: QueueCallbacks? = null

    override fun getCount(): Int = episodes.size

    override fun getItem(position: Int): UiEpisode = episodes[position]

    /**
     * Ids are positions, so an episode's id changes when it moves in the queue.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding: QueueItemBaseBinding = convertView?.let { DataBindingUtil.getBinding<QueueItemBaseBinding>(it) }
            ?: DataBindingUtil.inflate<QueueItemBaseBinding>(LayoutInflater.from(parent.context), R.layout.queue_view_holder, parent, false)
        val episode = episodes[position]
        binding.setEpisode(episode)
        binding.executePendingBindings()
        // Listeners are set again on every call so that a recycled row reports its current
        // episode; listener is read at click time, and while it is null clicks do nothing.
        binding.deleteButton.setOnClickListener { listener?.onRemove(episode.guid) }
        binding.upButton.setOnClickListener { listener?.onGoUp(episode.guid) }
        binding.downButton.setOnClickListener { listener?.onGoDown(episode.guid) }
        binding.root.setOnClickListener { listener?.onEpisodeClick(episode) }
        return binding.root
    }
}
