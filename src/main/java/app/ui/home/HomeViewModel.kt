/*
 * Keeps a live list of all podcasts from the repository for observers, starting empty.
 */
package app.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrotix.minipod.data.Repository
import com.syrotix.minipod.data.model.Podcast
import kotlinx.coroutines.launch

class HomeViewModel(
    private val repository: Repository
) : ViewModel(){
    private val mutablePodcasts = MutableLiveData<MutableList<Podcast>>().apply { value = mutableListOf() }
    @JvmField
    val podcasts : LiveData<MutableList<Podcast>> = mutablePodcasts
    init {
        // Collects in viewModelScope until the model is cleared, and copies each emission into a
        // new mutable list.
        viewModelScope.launch {

            repository.getAllPodcasts().collect{
                mutablePodcasts.value = it.toMutableList()
            }
        }
    }

}
