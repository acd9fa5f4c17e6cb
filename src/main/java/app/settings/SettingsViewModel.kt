/*
 * Holds three boolean preferences as LiveData, each seeded from SharedPreferenceHelper when the
 * view model is built. The init block starts one coroutine per field. Each coroutine turns its
 * LiveData into a flow and hands every value to a small FlowCollector, which writes it back
 * through the matching save method. Changes made to any field are saved until viewModelScope is
 * cancelled.
 */
package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope

import com.syrotix.minipod.data.SharedPreferenceHelper

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SettingsViewModel(
    sharedPreferenceHelper: SharedPreferenceHelper
) : ViewModel() {

    @JvmField
    val playNext = MutableLiveData<Boolean>().apply {
        value = sharedPreferenceHelper.getPlayNext()
    }

    @JvmField
    val autoDownload = MutableLiveData<Boolean>().apply {
        value = sharedPreferenceHelper.getAutoDownload()
    }

    @JvmField
    val newEpisodeNotification = MutableLiveData<Boolean>().apply {
        value = sharedPreferenceHelper.getNewEpisodeNotification()
    }

    /**
     * This block runs after the three property initializers above, so each LiveData already holds
     * its stored value. asFlow emits that current value first, so each preference is written back
     * once at start.
     */
    init {
        viewModelScope.launch {
            playNext.asFlow().collect(PlayNextSaver(sharedPreferenceHelper))
        }
        viewModelScope.launch {
            autoDownload.asFlow().collect(AutoDownloadSaver(sharedPreferenceHelper))
        }
        viewModelScope.launch {
            newEpisodeNotification.asFlow().collect(NewEpisodeSaver(sharedPreferenceHelper))
        }
    }

    private class PlayNextSaver(
        private val helper: SharedPreferenceHelper
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            helper.savePlayNext(value)
        }
    }

    private class AutoDownloadSaver(
        private val helper: SharedPreferenceHelper
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            helper.saveAutoDownload(value)
        }
    }

    private class NewEpisodeSaver(
        private val helper: SharedPreferenceHelper
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            helper.saveNewEpisodeNotification(value)
        }
    }
}
