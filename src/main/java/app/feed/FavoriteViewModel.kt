package app.feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.syrotix.minipod.data.Repository
import com.syrotix.minipod.data.model.UiEpisode

/**
 * The favourite episodes, as the repository stores them, for the favourites screen.
 */
class FavoriteViewModel(
    repository: Repository
) : ViewModel() {
    val favorites: LiveData<List<UiEpisode>> = repository.getFavorites().asLiveData()
}
