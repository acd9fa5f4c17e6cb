package app.podcast.jobs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syrotix.minipod.data.Repository
import com.syrotix.minipod.data.SharedPreferenceHelper
import com.syrotix.minipod.data.model.Podcast
import com.syrotix.minipod.data.network.Result
import com.syrotix.minipod.data.network.download.DownloadHelper

/**
 * The podcast screen's view model: the load result of one podcast, and the repository its jobs
 * use. The download helper and preferences come with PodcastViewModelFactory's argument order.
 */
class PodcastViewModel(
    val repository: Repository,
    downloadHelper: DownloadHelper,
    sharedPreferenceHelper: SharedPreferenceHelper
) : ViewModel() {
    val result = MutableLiveData<Result<Podcast>>()
}
