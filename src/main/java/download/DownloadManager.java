package download;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.p_2;
import androidx.lifecycle.u_2;

import com.syrotix.minipod.data.Repository;
import com.syrotix.minipod.data.model.UiEpisode;
import com.syrotix.minipod.data.network.download.DownloadHelper2;

import d4.y_2;

import java.util.List;

/**
 * Each list is exposed twice: as read-only LiveData and as the mutable holder, both backed by one
 * object.
 */
public final class DownloadManager extends e0_2 {
    public final LiveData<List<UiEpisode>> downloaded;
    public final u_2<List<UiEpisode>> downloadedMutable;
    public final DownloadHelper2 downloadHelper;
    public final LiveData<List<UiEpisode>> downloading;
    public final u_2<List<UiEpisode>> downloadingMutable;
    public final Repository repository;

    public DownloadManager(DownloadHelper2 downloadHelper, Repository repository) {
        y_2.i(downloadHelper, "downloadHelper");
        y_2.i(repository, "repository");
        this.downloadHelper = downloadHelper;
        this.repository = repository;
        // The same instance is assigned to both fields, so values posted to the mutable field
        // reach observers of the read-only one.
        u_2<List<UiEpisode>> downloadingData = new u_2<>();
        this.downloadingMutable = downloadingData;
        this.downloading = downloadingData;
        u_2<List<UiEpisode>> downloadedData = new u_2<>();
        this.downloadedMutable = downloadedData;
        this.downloaded = downloadedData;
        // Both loaders start as soon as the manager is built; no separate call is needed to fill
        // the lists.
        a9.a_2.x(p_2.h(this), null, null, new DownloadedFilesLoader(this, null), 3, null);
        a9.a_2.x(p_2.h(this), null, null, new DownloadingLoader(this, null), 3, null);
    }
}
