/*
 * Collects the repository's episode for the given guid and keeps the fragment's episode, binding
 * and download views in step with each emission. While the fragment holds no episode, an emission
 * also sets the download animation's color and frame. The first emission that is downloading and
 * has a file launches one DownloadProgressObserver in the fragment's lifecycle scope, and the
 * fragment's observingDownload flag keeps later emissions from launching another.
 */
package app.episode

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.syrotix.minipod.R
import com.syrotix.minipod.data.model.Episode
import com.syrotix.minipod.data.model.UiEpisode
import com.syrotix.minipod.ui.episode.EpisodeFragment2
import app.ui.ViewHelpers
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class UiEpisodeObserver(private val fragment: EpisodeFragment2, private val guid: String) {

    suspend fun observeUiEpisode() {
        val episodeFlow = fragment.viewModel.repository.getUiEpisodeByGuidFlow(guid)

        val collector = object : FlowCollector<UiEpisode?> {
            override suspend fun emit(value: UiEpisode?) {
                // This runs whenever the fragment holds no episode, including after a null
                // emission, so this setup can run more than once.
                if (fragment.episode == null) {
                    fragment.episode = value
                    if (value?.downloadStatus == Episode.DownloadStatus.Downloading)
                        fragment.playAnimation()

                    val downloadAnimationView = fragment.binding.downloadAnimation
                    // Downloaded episodes start in teal_700, and every other status, including a
                    // null episode, uses player_accent.
                    val initialColor = if (fragment.episode?.downloadStatus == Episode.DownloadStatus.Downloaded) {
                        R.color.teal_700
                    } else {
                        R.color.player_accent
                    }

                    Timber.v("the uiEpisode is ${fragment.episode}")
                    Timber.v("the initial color is $initialColor")
                    ViewHelpers.applyLottieColor(downloadAnimationView, initialColor)

                    downloadAnimationView.progress = 0.59f
                }

                fragment.episode = value

                fragment.binding.setEpisode(value)

                val percentageView = fragment.binding.downloadPercentageView
                percentageView.visibility = if (fragment.episode?.downloadStatus == Episode.DownloadStatus.Downloading)
                    View.VISIBLE
                else View.GONE

                // When the status goes back to None, any running animation stops and the frame and
                // accent color return to the values that the setup above applies.
                if (fragment.episode?.downloadStatus == Episode.DownloadStatus.None) {
                    val downloadAnimationView = fragment.binding.downloadAnimation
                    downloadAnimationView.cancelAnimation()
                    downloadAnimationView.progress = 0.59f
                    ViewHelpers.applyLottieColor(downloadAnimationView, R.color.player_accent)
                }

                val episodeFile = fragment.episode?.file
                // observingDownload is set once a progress observer starts, so later emissions never
                // launch a second one.
                if (episodeFile == null || fragment.observingDownload)
                    return

                if (fragment.episode?.downloadStatus == Episode.DownloadStatus.Downloading) {
                    fragment.observingDownload = true
                    // launchWhenCreated starts the observer only once the fragment's lifecycle is
                    // at least CREATED.
                    fragment.lifecycleScope.launchWhenCreated {
                        DownloadProgressObserver(fragment).observeDownloadProgress()
                    }
                }
            }
        }
        episodeFlow.collect(collector)
    }
}
