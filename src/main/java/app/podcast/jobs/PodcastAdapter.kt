/*
 * Shows a paged list of episodes in rows that switch between a playback view and a selection view.
 * The adapter binds each Episode into its holder and pushes it into that holder's episodeState.
 * Each holder combines that with the activity's playback state, and while playing it asks the
 * media controller which episode plays and passes the answer to PlaybackStateHandler.
 * setSelectionMode flips every row between the played icon with its progress bar and a checkbox,
 * and selectedEpisodes records the ticked episodes.
 */
package app.podcast.jobs

import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EpisodeItemBaseBinding
import app.player.PlayerController
import app.ui.pod.ActionClickListener
import logging.Logger
import com.syrotix.minipod.R
import com.syrotix.minipod.data.model.Episode
import com.syrotix.minipod.data.model.Podcast
import com.syrotix.minipod.ui.activity.PodActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/**
 * The diff of each new list runs on the main dispatcher, in one go: Paging swaps its list before
 * the diff, so a diff on a worker that the next list cancels would leave the rows without the
 * change.
 */
class PodcastAdapter(
    private val playerListener: PlayerController,
    private val onEpisodeClick: (Episode) -> Unit,
    private val onSelectionChange: ((Boolean) -> Unit),
    val isReadOnly:Boolean = false
) : PagingDataAdapter<Episode, PodcastAdapter.PodcastViewHolder>(EpisodeDiffCallback.INSTANCE as DiffUtil.ItemCallback<Episode>, workerDispatcher = Dispatchers.Main) {

    companion object {
        private const val KIND_PLAY = 0
    }
    @JvmField var selectedPodcast:Podcast? = null
    /**
     * Read by onBindViewHolder; change it through setSelectionMode so that rows rebind and the
     * callback hears of it.
     */
    @JvmField var selectionMode = false
    /**
     * Membership uses Episode equality; leaving selection mode replaces this set with a new empty
     * one rather than clearing it.
     */
    @JvmField var selectedEpisodes = mutableSetOf<Episode>()
    val podcastState = MutableStateFlow(Podcast())
    /**
     * playerListener must be a PodActivity or this cast throws; podcastState is collected only
     * while that activity is started, and each value, starting with the default Podcast(), is
     * copied into selectedPodcast.
     */
    init {
        (playerListener as PodActivity).lifecycleScope.launchWhenStarted {
            podcastState.collect{

                selectedPodcast = it

            }
        }
    }

    override fun onBindViewHolder(holder: PodcastViewHolder, position: Int) {
        val episode = getItem(position)
        // getItem gives null for a placeholder row, and such a row keeps whatever it was last
        // bound to.
        episode?.let {

            holder.binding.setEpisode(episode)
            // Pushing the episode makes the holder's combined flow re-emit the playback state for
            // this episode; a StateFlow skips a value equal to its current one.
            holder.episodeState.value = episode

            if(selectionMode){
                holder.binding.playedIcon.visibility = View.INVISIBLE
                holder.binding.checkBox.visibility = View.VISIBLE
                holder.binding.progressBar.visibility = View.INVISIBLE
            }else{
                holder.binding.playedIcon.visibility = View.VISIBLE
                holder.binding.checkBox.visibility = View.INVISIBLE
                holder.binding.progressBar.visibility = View.VISIBLE
            }

            // Setting isChecked calls the checkbox listener attached in the holder whenever the
            // state flips.
            holder.binding.checkBox.isChecked = selectedEpisodes.contains(episode)

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodcastViewHolder {
        val binding: EpisodeItemBaseBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.podcast_view_holder, parent, false);
        return PodcastViewHolder(binding, playerListener, onEpisodeClick)
    }
    inner class PodcastViewHolder(
        @JvmField
        val binding: EpisodeItemBaseBinding,
        @JvmField
        val playerListener: PlayerController,
        onEpisodeClick: (Episode) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        val episodeState = MutableStateFlow<Episode?>(null)

        init {
            val root = binding.root

            root.setOnClickListener(ActionClickListener(this,onEpisodeClick))

            // Read-only lists get neither the long-click nor the checkbox listener, so their rows
            // react only to taps.
            if(!isReadOnly) {
                root.setOnLongClickListener(EpisodeLongClickListener(this@PodcastAdapter, this))
                binding.checkBox.setOnCheckedChangeListener(EpisodeCheckedChangeListener(this,this@PodcastAdapter))
            }

            val activity = (playerListener as PodActivity)
            activity.lifecycleScope.launchWhenStarted {
                // combine keeps only the playback state but re-emits when either flow changes, so
                // a rebound holder re-evaluates its icon; both inputs are StateFlows, so it emits
                // at once.
                activity.bottomPlayer.playbackStateFlow.combine(episodeState) { p,e ->
                    p
                }.collect { state ->
                    Logger.debug("adapterState: $state")
                    binding.episode?.let { boundEpisode ->
                        // while playing: ask the player which episode it is before updating the icon
                        if (state == PlaybackStateCompat.STATE_PLAYING) {
                            // Stays disabled until PlaybackStateHandler gets the playing guid and
                            // decides the icon.
                            binding.playedIcon.isEnabled = false
                            requestPlayingGuid(PlaybackStateHandler(boundEpisode, this@PodcastViewHolder))
                        } else {
                            showPlayButton()
                        }
                    }
                }

            }
        }

        /**
         * Sends a custom command to the media controller and calls onGuid with the string under
         * guid_key, or with null if the reply has no bundle. With no controller connected nothing
         * is sent and onGuid is never called. The receiver has no handler, so onGuid runs on the
         * thread that delivers the result.
         */
        fun requestPlayingGuid(onGuid: (String?) -> Unit) {
            val activity = playerListener as PodActivity
            val playerController = activity.mediaController
            if (playerController != null) {
                val cb = object : ResultReceiver(null) {
                    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                        super.onReceiveResult(resultCode, resultData)
                        val guid = resultData?.getString("guid_key")
                        onGuid(guid)
                    }
                }
                playerController.sendCommand("get_playing_guid_command", null, cb)
            }
        }

        fun showPlayButton() {
            binding.playedIcon.setImageResource(R.drawable.ic_baseline_play_circle_24)
            binding.playedIcon.setOnClickListener(PlayPauseClickListener(this, KIND_PLAY))
        }
    }

    fun setSelectionMode(m:Boolean){
        selectionMode = m
        // Rebinds every row so that onBindViewHolder swaps icons and checkboxes for the new mode.
        notifyDataSetChanged()
        onSelectionChange.invoke(m)
        if(!m){
            selectedEpisodes = mutableSetOf()
        }
    }

}
