/*
 * Holds the two episode lists shown on the download screen, in progress and finished, plus the
 * download helper that cancellations go through. Each list is exposed as LiveData whose object is
 * the same one as its mutable field, so values posted through the mutable field reach observers of
 * the read-only one. The constructor launches two loader coroutines in viewModelScope, each given
 * this view model. They are cancelled when the view model is cleared.
 */
package download;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.MutableLiveData;

import com.syrotix.minipod.data.Repository;
import com.syrotix.minipod.data.model.UiEpisode;
import com.syrotix.minipod.data.network.download.DownloadHelper;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.List;

public final class DownloadViewModel extends ViewModel {
    /**
     * The same object as downloadedMutable, typed read-only for observers.
     */
    public final LiveData<List<UiEpisode>> downloaded;
    public final MutableLiveData<List<UiEpisode>> downloadedMutable;
    public final DownloadHelper downloadHelper;
    /**
     * The same object as downloadingMutable, typed read-only for observers.
     */
    public final LiveData<List<UiEpisode>> downloading;
    public final MutableLiveData<List<UiEpisode>> downloadingMutable;
    public final Repository repository;

    public DownloadViewModel(DownloadHelper downloadHelper, Repository repository) {
        Intrinsics.checkNotNullParameter(downloadHelper, "downloadHelper");
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.downloadHelper = downloadHelper;
        this.repository = repository;
        MutableLiveData<List<UiEpisode>> downloadingData = new MutableLiveData<>();
        this.downloadingMutable = downloadingData;
        this.downloading = downloadingData;
        MutableLiveData<List<UiEpisode>> downloadedData = new MutableLiveData<>();
        this.downloadedMutable = downloadedData;
        this.downloaded = downloadedData;
        // Both loaders start as soon as the view model is built; no separate call is needed to fill
        // the lists.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DownloadedFilesLoader(this));
        // The two loaders run as separate coroutines, so neither waits for the other and their
        // order of completion is not fixed.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DownloadingLoader(this));
    }
}
