package app.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrotix.minipod.data.Repository
import com.syrotix.minipod.data.network.PodcastResponse
import com.syrotix.minipod.data.network.Result
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchViewModel(
    private val repository: Repository
) : ViewModel() {
    val searchResult = MutableLiveData<Result<List<PodcastResponse.ItunesPodcast>>>()
    private var searchJob: Job? = null

    /**
     * A new term cancels the search still running, so results of an older term never replace
     * newer ones.
     */
    fun search(term: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            repository.search(term).collect {
                searchResult.value = it
            }
        }
    }
}
