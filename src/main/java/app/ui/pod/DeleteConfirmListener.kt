package app.ui.pod

import android.content.DialogInterface
import com.syrotix.minipod.data.SharedPreferenceHelper
import com.syrotix.minipod.ui.episode.EpisodeFragment2

/**
 * The "yes" button of a delete confirmation: with prefs it clears the play queue, with the episode
 * screen it deletes the episode's downloaded file.
 */
class DeleteConfirmListener private constructor(
    private val prefs: SharedPreferenceHelper?,
    private val fragment: EpisodeFragment2?,
) : DialogInterface.OnClickListener {

    constructor(prefs: SharedPreferenceHelper) : this(prefs, null)

    constructor(fragment: EpisodeFragment2) : this(null, fragment)

    override fun onClick(dialog: DialogInterface?, which: Int) {
        prefs?.clearQueue()
        fragment?.let { fragment ->
            fragment.episode?.file?.let { fragment.viewModel.downloadHelper.removeDownloadedFile(it) }
        }
    }
}
