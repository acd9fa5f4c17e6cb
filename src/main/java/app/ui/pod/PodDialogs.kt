/*
 * Holds a parent view group together with its context and inflater for building dialogs. loadQueue
 * turns the guids saved in preferences into episodes for a PlayQueueAdapter. showDescription shows
 * an episode's description in a dialog inflated from a data-bound layout.
 */
package app.ui.pod

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.databinding.TitleTextBinding
import com.syrotix.minipod.R
import com.syrotix.minipod.data.Repository
import com.syrotix.minipod.data.SharedPreferenceHelper
import com.syrotix.minipod.data.model.UiEpisode

class PodDialogs(
    @JvmField val parent: ViewGroup,
) {
    val context: Context = parent.context

    @JvmField val inflater = LayoutInflater.from(context)

    suspend fun loadQueue(
        adapter: PlayQueueAdapter,
        prefs: SharedPreferenceHelper,
        repository: Repository,
    ) {
        val episodes = mutableListOf<UiEpisode>()
        // Walks the stored guids in queue order. A guid the repository no longer resolves is
        // dropped from the saved queue, so with three guids and one unresolved, two rows show.
        for (guid in prefs.getPlayQueue()) {
            val ep = repository.getUiEpisodeByGuid(guid)
            if (ep == null) {
                prefs.removeFromQueue(guid)
            } else {
                episodes.add(ep)
            }
        }
        // The adapter's list is replaced wholesale and every row is redrawn.
        adapter.episodes = episodes
        adapter.notifyDataSetChanged()
    }

    fun showDescription(episode: UiEpisode) {
        // Inflated against the parent with attachToRoot false, so the view stays unattached and
        // can be handed to setView.
        val binding = DataBindingUtil.inflate<TitleTextBinding>(
            inflater, R.layout.note_text_layout, parent, false
        )
        binding.setTitle(episode.description)
        MaterialAlertDialogBuilder(context, 0)
            .setTitle(episode.title)
            .setView(binding.root)
            .setPositiveButton("OK", DialogDismissListener.DESCRIPTION_OK)
            .show()
    }
}
