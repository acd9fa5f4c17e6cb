/*
 * Exposes one episode as LiveData, fed by a repository flow for a single guid. On creation it
 * resumes the episode saved in preferences and marks each emission as initial. loadEpisode
 * switches to another guid. loadJob holds the one active collection, so a switch stops the
 * previous one first.
 */
package app.ui.pod

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrotix.minipod.data.Repository
import com.syrotix.minipod.data.SharedPreferenceHelper
import com.syrotix.minipod.data.model.UiEpisode
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber

class PodViewModel(
    val prefs: SharedPreferenceHelper,
    val repository: Repository,
) : ViewModel() {

    private val episodeLiveData = MutableLiveData<UiEpisode?>()
    val episode: LiveData<UiEpisode?> = episodeLiveData

    private var loadJob: Job? = null

    init {
        prefs.retrieveUiEpisode()?.let { savedEpisode ->
            loadJob = viewModelScope.launch {
                repository.getUiEpisodeByGuidFlow(savedEpisode.guid).collect { result ->
                    result?.let { it.initial = true }
                    // A null result is still published, clearing the observed episode.
                    this@PodViewModel.episodeLiveData.value = result
                    Timber.d("uiEpisode1: $result")
                }
            }
        }
    }

    fun loadEpisode(guid: String) {
        // Cancelling the earlier collection stops an older guid's emissions from overwriting the
        // newly requested episode.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            repository.getUiEpisodeByGuidFlow(guid).collect { result ->
                Timber.d("uiEpisode1: $result")
                this@PodViewModel.episodeLiveData.value = result
            }
        }
    }
}
