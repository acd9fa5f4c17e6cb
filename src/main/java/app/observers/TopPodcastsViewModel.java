/*
 * View model holding the repository and one list of top podcasts. podcasts and mutablePodcasts are
 * the same object, exposed as a read-only type and a writable type.
 */
package app.observers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syrotix.minipod.data.Repository;
import com.syrotix.minipod.data.model.TopPodcast;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TopPodcastsViewModel extends ViewModel {
    public final LiveData<List<TopPodcast>> podcasts;

    public final MutableLiveData<List<TopPodcast>> mutablePodcasts;
    public final Repository repository;

    public TopPodcastsViewModel(Repository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
        // Made without a value, so observers of podcasts get nothing until one is set.
        MutableLiveData<List<TopPodcast>> liveData = new MutableLiveData<>();
        this.mutablePodcasts = liveData;
        this.podcasts = liveData;
    }
}
