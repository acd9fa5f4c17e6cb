/*
 * Builds and shows the play-queue dialog, with a ListView backed by a PlayQueueAdapter that
 * PodDialogs.loadQueue fills from the guids saved in preferences. PlayQueueListener handles row
 * actions. Remove, move-up and move-down first change the stored queue, then launch a job on the
 * lifecycle scope that reloads the adapter from it. Clicking an episode hands it to the
 * onEpisodeSelected callback.
 */
package app.ui.pod

import android.widget.ListView
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.syrotix.minipod.data.Repository
import com.syrotix.minipod.data.SharedPreferenceHelper
import com.syrotix.minipod.data.model.UiEpisode
import kotlinx.coroutines.launch

class PlayQueueDialogJob(
    private val dialogs: PodDialogs,
    private val prefs: SharedPreferenceHelper,
    private val repository: Repository,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val onEpisodeSelected: (UiEpisode) -> Unit,
) {
    suspend fun run() {
        val context = dialogs.context

        val listView = ListView(context)
        val playQueueAdapter = PlayQueueAdapter()

        // The listener gets this same adapter, so later row actions reload the list the dialog is
        // showing.
        playQueueAdapter.listener = PlayQueueListener(
            prefs,
            lifecycleScope,
            dialogs,
            playQueueAdapter,
            repository,
            onEpisodeSelected
        )
        listView.adapter = playQueueAdapter
        // Suspends until the adapter holds the resolved queue, so the emptiness check below sees
        // the freshly loaded list.
        dialogs.loadQueue(playQueueAdapter, prefs, repository)

        val builder = MaterialAlertDialogBuilder(context, 0)
            .setTitle("Queue")

        // The choice is made once, while the dialog is built. An empty queue gets a message and
        // one button instead of the list. A queue that row actions empty later keeps showing the
        // list view.
        if (playQueueAdapter.episodes.isEmpty()) {
            builder.setMessage("The queue is empty")
            builder.setPositiveButton("Ok", DialogDismissListener.EMPTY_QUEUE_OK)
        } else {
            builder.setView(listView)
            builder.setPositiveButton("Ok", DialogDismissListener.QUEUE_OK)
            // Only a non-empty queue offers Clear Queue, which goes through DeleteConfirmListener
            // built with the preferences.
            builder.setNegativeButton("Clear Queue", DeleteConfirmListener(prefs))
        }

        builder.show()
    }

    /**
     * Reloads the adapter after onGoUp has already reordered the stored queue. GoDownJob and
     * RemoveJob run the same reload for their own actions.
     */
    class GoUpJob(
        private val dialogs: PodDialogs,
        private val adapter: PlayQueueAdapter,
        private val prefs: SharedPreferenceHelper,
        private val repository: Repository,
    ) {
        suspend fun run() {
            dialogs.loadQueue(adapter, prefs, repository)
        }
    }

    class GoDownJob(
        private val dialogs: PodDialogs,
        private val adapter: PlayQueueAdapter,
        private val prefs: SharedPreferenceHelper,
        private val repository: Repository,
    ) {
        suspend fun run() {
            dialogs.loadQueue(adapter, prefs, repository)
        }
    }

    class RemoveJob(
        private val dialogs: PodDialogs,
        private val adapter: PlayQueueAdapter,
        private val prefs: SharedPreferenceHelper,
        private val repository: Repository,
    ) {
        suspend fun run() {
            dialogs.loadQueue(adapter, prefs, repository)
        }
    }

    /**
     * Each queue-changing callback updates preferences synchronously before launching the reload,
     * so the coroutine reads the queue with the change already applied.
     */
    class PlayQueueListener(
        private val prefs: SharedPreferenceHelper,
        private val lifecycleScope: LifecycleCoroutineScope,
        private val dialogs: PodDialogs,
        private val adapter: PlayQueueAdapter,
        private val repository: Repository,
        private val onEpisodeSelected: (UiEpisode) -> Unit,
    ) : QueueCallbacks {

        override fun onRemove(guid: String) {
            prefs.removeFromQueue(guid)
            lifecycleScope.launch {
                RemoveJob(dialogs, adapter, prefs, repository).run()
            }
        }

        override fun onGoDown(guid: String) {
            prefs.goDownQueue(guid)
            lifecycleScope.launch {
                GoDownJob(dialogs, adapter, prefs, repository).run()
            }
        }

        override fun onGoUp(guid: String) {
            prefs.goUpQueue(guid)
            lifecycleScope.launch {
                GoUpJob(dialogs, adapter, prefs, repository).run()
            }
        }

        /**
         * The selection is passed straight through. Nothing in this listener closes the dialog.
         */
        override fun onEpisodeClick(episode: UiEpisode) {
            onEpisodeSelected(episode)
        }
    }
}
