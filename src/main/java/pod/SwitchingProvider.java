/*
 * Builds a new view model on each get(), with the id fixed at construction picking the class. The
 * first and second providers supply its two constructor arguments, cast to the types that branch
 * needs. Nothing is cached, so two calls give two instances.
 */
package pod;

import android.app.Application;

import com.syrotix.minipod.data.Repository;
import com.syrotix.minipod.data.SharedPreferenceHelper;
import com.syrotix.minipod.data.network.download.DownloadHelper;

import javax.inject.Provider;

import app.episode.EpisodeViewModel;
import app.subscription.SubscriptionViewModel;
import app.ui.pod.PodViewModel;
import download.DownloadViewModel;

/**
 * Builds a view model from two providers, chosen by id: 0 PodViewModel, 1 DownloadViewModel,
 * 2 EpisodeViewModel, 3 SubscriptionViewModel.
 */
public final class SwitchingProvider implements Provider {
    public final Provider first;
    public final Provider second;
    public final int id;

    public SwitchingProvider(Provider first, Provider second, int id) {
        this.first = first;
        this.second = second;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new PodViewModel((SharedPreferenceHelper) first.get(), (Repository) second.get());
            case 1:
                return new DownloadViewModel((DownloadHelper) first.get(), (Repository) second.get());
            case 2:
                return new EpisodeViewModel((DownloadHelper) first.get(), (Repository) second.get());
            case 3:
                // Unlike the other branches, first supplies the Repository and second the
                // Application.
                return new SubscriptionViewModel((Repository) first.get(), (Application) second.get());
            default:
                // An id outside 0 to 3 fails only when get() is called, not at construction.
                throw new AssertionError(id);
        }
    }
}
