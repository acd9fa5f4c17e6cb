/*
 * Supplies PodcastViewModel instances for dependency injection. Each get() asks all three
 * providers again and builds a new view model. Whether the dependencies are shared between view
 * models therefore depends on how those providers are scoped.
 */
package app.podcast.jobs;

import com.syrotix.minipod.data.Repository;
import com.syrotix.minipod.data.SharedPreferenceHelper;
import com.syrotix.minipod.data.network.download.DownloadHelper;

import javax.inject.Provider;

public final class PodcastViewModelFactory implements Provider {
    /**
     * Providers are held rather than their values, so nothing is created until get() is called.
     */
    public final Provider<Repository> repositoryProvider;
    public final Provider<DownloadHelper> downloadHelperProvider;
    public final Provider<SharedPreferenceHelper> preferencesHelperProvider;

    public PodcastViewModelFactory(
            Provider<Repository> repositoryProvider,
            Provider<DownloadHelper> downloadHelperProvider,
            Provider<SharedPreferenceHelper> preferencesHelperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.downloadHelperProvider = downloadHelperProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
    }

    @Override
    public Object get() {
        return new PodcastViewModel(
                repositoryProvider.get(),
                downloadHelperProvider.get(),
                preferencesHelperProvider.get());
    }
}
