/*
 * Fetches a banner list and three genre top-ten lists from the repository as soon as the view
 * model is built. Each list is exposed as read-only LiveData backed by a private mutable one. Each
 * flow is collected in its own IO coroutine in viewModelScope, so collection stops when the view
 * model is cleared.
 */
package app.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrotix.minipod.data.ITunesGenre
import com.syrotix.minipod.data.Repository
import com.syrotix.minipod.data.model.TopPodcast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DashboardViewModel(repository: Repository) : ViewModel() {

    private val mutableBanner = MutableLiveData<List<TopPodcast>>()
    val banner: LiveData<List<TopPodcast>>
        get() = mutableBanner

    private val mutableFirstGenre = MutableLiveData<List<TopPodcast>>()
    val firstGenre: LiveData<List<TopPodcast>>
        get() = mutableFirstGenre

    private val mutableSecondGenre = MutableLiveData<List<TopPodcast>>()
    val secondGenre: LiveData<List<TopPodcast>>
        get() = mutableSecondGenre

    private val mutableThirdGenre = MutableLiveData<List<TopPodcast>>()
    val thirdGenre: LiveData<List<TopPodcast>>
        get() = mutableThirdGenre

    /**
     * Holds three distinct genres picked once at construction, and genres[i] feeds the (i+1)-th
     * genre list. subList(0, 3) needs the enum to have at least three values.
     */
    @JvmField
    var genres: List<ITunesGenre>

    init {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getBanner().collect { mutableBanner.postValue(it) }
        }


        // Three random genres are shown on the dashboard
        genres = ITunesGenre.values().toMutableList().also { it.shuffle() }.subList(0, 3)

        // Each genre flow is launched after genres is assigned, because it reads its genre by
        // index. postValue is used because collection runs off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            repository.getTopPodcastsByGenreTopTen(
                genres[0].code
            ).collect { mutableFirstGenre.postValue(it) }
        }

        viewModelScope.launch(Dispatchers.IO) {
            repository.getTopPodcastsByGenreTopTen(
                genres[1].code
            ).collect { mutableSecondGenre.postValue(it) }
        }

        viewModelScope.launch(Dispatchers.IO) {
            repository.getTopPodcastsByGenreTopTen(
                genres[2].code
            ).collect { mutableThirdGenre.postValue(it) }
        }
    }
}
