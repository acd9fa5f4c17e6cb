/*
 * The selected episodes are read once, before the coroutine starts, and the marking runs in the
 * view model's scope rather than the fragment's.
 */
package toolbar

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.viewModelScope
import app.podcast.jobs.markPlayedCoroutine
import app.podcast.jobs.markUnPlayedCoroutine
import com.syrotix.minipod.R
import com.syrotix.minipod.ui.podcast.PodcastFragment
import kotlinx.coroutines.launch

/**
 * The selection toolbar's menu: marks the selected episodes played or unplayed, then leaves
 * selection mode.
 */
class ToolbarMenuClickListener(private val fragment: PodcastFragment) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val viewModel = fragment.viewModel
        val episodes = fragment.adapter.selectedEpisodes
        // Other items return false, as not handled here.
        when (item.itemId) {
            R.id.mark_played -> viewModel.viewModelScope.launch { markPlayedCoroutine(viewModel, episodes) }
            R.id.mark_unplayed -> viewModel.viewModelScope.launch { markUnPlayedCoroutine(viewModel, episodes) }
            else -> return false
        }
        // Reached only for the two mark items; it runs at once, without waiting for the launched
        // coroutine.
        fragment.adapter.setSelectionMode(false)
        return true
    }
}
