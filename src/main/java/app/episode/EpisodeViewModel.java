/*
 * Holds the download helper and repository for the episode screen. The constructor rejects null
 * for either argument, and the fragment reaches the helper through this object to cancel
 * downloads.
 */
package app.episode;

import androidx.lifecycle.ViewModel;

import com.syrotix.minipod.data.Repository;
import com.syrotix.minipod.data.network.download.DownloadHelper;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeViewModel extends ViewModel {
    public final DownloadHelper downloadHelper;
    public final Repository repository;

    public EpisodeViewModel(DownloadHelper downloadHelper, Repository repository) {
        Intrinsics.checkNotNullParameter(downloadHelper, "downloadHelper2");
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.downloadHelper = downloadHelper;
        this.repository = repository;
    }
}
