package app.podcast.jobs;

import com.syrotix.minipod.data.Repository;
import com.syrotix.minipod.data.SharedPreferenceHelper;
import com.syrotix.minipod.data.network.download.DownloadHelper2;

/**
 * Each get() builds a new PodcastViewModel; the providers are asked only then, not when the
 * factory is constructed.
 */
public final class PodcastViewModelFactory implements p8.Provider {
    public final p8.Provider<Repository> repositoryProvider;
    public final p8.Provider<DownloadHelper2> downloadHelperProvider;
    public final p8.Provider<SharedPreferenceHelper> preferencesHelperProvider;

    public PodcastViewModelFactory(
            p8.Provider<Repository> repositoryProvider,
            p8.Provider<DownloadHelper2> downloadHelperProvider,
            p8.Provider<SharedPreferenceHelper> preferencesHelperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.downloadHelperProvider = downloadHelperProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
    }

    @Override
    public Object get() {
        // Argument order must match the PodcastViewModel constructor.
        return new PodcastViewModel(
                repositoryProvider.get(),
                downloadHelperProvider.get(),
                preferencesHelperProvider.get());
    }
}
