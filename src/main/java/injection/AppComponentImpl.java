/*
 * Hand-written dependency graph for the podcast app. The constructor builds every application-wide
 * provider in dependency order, and caches the network client, database, repository and download
 * helper through DoubleCheck. The application and the media player service get their fields set
 * directly. Activities and fragments are reached through class-keyed maps whose values are
 * providers of AndroidInjector.Factory objects. A factory's create casts its target, rejects null
 * and returns an injector, whose inject then assigns a nested dispatching map and a
 * ViewModelFactory. Each PodActivity gets its own PodActivityComponent, and its fragment injectors
 * read the shared providers of the enclosing AppComponentImpl.
 */
package injection;

import android.app.Application;

import category.IndexedProvider;
import app.observers.TopPodcastsViewModel;

import com.google.common.collect.ImmutableMap;

import com.syrotix.minipod.MyApp;
import com.syrotix.minipod.data.Repository;
import com.syrotix.minipod.data.Repository_Factory;
import com.syrotix.minipod.data.SharedPreferenceHelper;
import com.syrotix.minipod.data.SharedPreferenceHelper_Factory;
import com.syrotix.minipod.data.db.LocalDataSource;
import com.syrotix.minipod.data.db.LocalDataSource_Factory;
import com.syrotix.minipod.data.db.PodcastDb;
import com.syrotix.minipod.data.network.RemoteDataSource;
import com.syrotix.minipod.data.network.RemoteDataSource_Factory;
import com.syrotix.minipod.data.network.SearchApi;
import com.syrotix.minipod.data.network.download.DownloadHelper;
import com.syrotix.minipod.data.network.download.DownloadHelper_Factory;
import com.syrotix.minipod.mediaPlayer.MediaPlayerService;
import com.syrotix.minipod.ui.activity.PodActivity;
import com.syrotix.minipod.ui.cetegory.CategoryFragment;
import com.syrotix.minipod.ui.dashboard.DashboardFragment;
import com.syrotix.minipod.ui.download.DownloadFragment;
import com.syrotix.minipod.ui.episode.EpisodeFragment2;
import com.syrotix.minipod.ui.favorites.FavoriteFragment;
import com.syrotix.minipod.ui.home.HomeFragment;
import com.syrotix.minipod.ui.podcast.PodcastFragment;
import com.syrotix.minipod.ui.search.SearchFragment;
import com.syrotix.minipod.ui.settings.SettingsFragment;
import com.syrotix.minipod.ui.subscription.SubscriptionFragment;

import app.dashboard.DashboardViewModel;

import app.di.AndroidInjector;
import app.di.DispatchingInjector;

import download.DownloadViewModel;

import app.episode.EpisodeViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import app.feed.FavoriteViewModel;

import app.ui.home.HomeViewModel;

import okhttp3.OkHttpClient;

import java.util.Objects;

import app.player.PlayerActivity;

import app.ui.pod.PodViewModel;
import pod.SwitchingProvider;

import app.podcast.jobs.PodcastViewModel;
import app.podcast.jobs.PodcastViewModelFactory;

import javax.inject.Provider;

import app.search.SearchViewModel;

import app.settings.SettingsViewModel;

import app.subscription.SubscriptionViewModel;

import app.observers.ViewModelFactory;

/**
 * Root component. Its Provider fields are public so the inner component and injector classes, and
 * the separate per-class factory providers, can read them through AppComponentImpl.this.
 */
public final class AppComponentImpl implements AppComponent {
    public final Application application;
    /**
     * Yields a new InjectorFactory on each get. It is registered for PlayerActivity in both the
     * app-level map and the fragment-level map.
     */
    public Provider<Object> injectorFactoryProvider;
    /**
     * Yields a new ActivityFactory on each get. It is registered for PodActivity, and each such
     * factory creates a new PodActivityComponent.
     */
    public Provider<Object> activityFactoryProvider;

    /**
     * Of the providers below, httpClient, podcastDb, repository and downloadHelper are wrapped in
     * DoubleCheck, so each returns one instance for the life of this component; the others are not
     * wrapped here.
     */
    public Provider<OkHttpClient> httpClient;
    public Provider<SearchApi> searchApi;
    public Provider<RemoteDataSource> remoteDataSource;
    public Provider<Application> applicationInstance;
    public Provider<PodcastDb> podcastDb;
    public Provider<LocalDataSource> localDataSource;
    public Provider<DownloadHelper> downloadHelper;
    public Provider<Repository> repository;
    /**
     * Held at app level, unlike the other view model providers, so every EpisodeFragmentInjector
     * reads this same provider.
     */
    public Provider<EpisodeViewModel> episodeViewModelProvider;
    public Provider<SharedPreferenceHelper> sharedPreferenceHelper;

    @Override
    public void inject(MyApp instance) {
        // Gives the application the root map, which resolves only PlayerActivity and PodActivity.
        instance.injector = createInjectorMap();
    }

    @Override
    public void inject(MediaPlayerService service) {
        // The repository comes from a DoubleCheck provider, so the service shares the instance
        // used by activities and fragments. The preference helper provider is not wrapped here, so
        // this component does not cache that get.
        service.sharedPreferenceHelper = sharedPreferenceHelper.get();
        service.repository = repository.get();
    }

    /**
     * Builds a fresh two-entry map on each call. PlayerActivityInjector also calls this, so a
     * PlayerActivity receives this app-level map rather than the fragment map.
     */
    public final DispatchingInjector<Object> createInjectorMap() {
        ImmutableMap<Class<?>, Provider<Object>> injectorMap = ImmutableMap.of(PlayerActivity.class, injectorFactoryProvider,
                PodActivity.class, activityFactoryProvider);
        // The second, String-keyed map is passed empty; only class keys are registered.
        ImmutableMap<String, Provider<Object>> emptyMap = ImmutableMap.of();
        return new DispatchingInjector<>(injectorMap, emptyMap);
    }

    /**
     * Fields are filled in dependency order, because each provider passed to a factory must
     * already be assigned or the factory captures null. For example, repository needs
     * remoteDataSource and localDataSource, and downloadHelper needs applicationInstance and
     * repository, so moving either assignment earlier would hand in a null provider.
     */
    public AppComponentImpl(AppModule appModule, Application application, InjectorFactoryProvider unused) {
        this.application = application;
        // These only store a reference to this component, and nothing in the constructor calls
        // their get, so they are safe to create before the rest of the graph exists.
        this.injectorFactoryProvider = new InjectorFactoryProvider(this);
        this.activityFactoryProvider = new ActivityFactoryProvider(this);
        Provider httpClientProvider = new IndexedProvider(new NetworkModule());
        // The check avoids wrapping a provider that already caches. Once wrapped, searchApi and
        // remoteDataSource below share one client.
        if (!(httpClientProvider instanceof DoubleCheck)) {
            httpClientProvider = DoubleCheck.provider(httpClientProvider);
        }
        this.httpClient = httpClientProvider;
        // Takes the cached client provider, so the search API is built on the same client that
        // remoteDataSource receives.
        this.searchApi = new ProviderSwitch(appModule, httpClientProvider, 1);
        this.remoteDataSource = RemoteDataSource_Factory.create(this.searchApi, httpClientProvider);
        // Fails fast with that message on a null application, before InstanceFactory wraps it for
        // the database, download helper, preference helper and subscription providers.
        Objects.requireNonNull(application, "instance cannot be null");
        Provider<Application> applicationProvider = InstanceFactory.create(application);
        this.applicationInstance = applicationProvider;
        // The database is built from the application provider and then cached, so localDataSource
        // and everything built on it share one database object.
        Provider databaseProvider = new ProviderSwitch(appModule, applicationProvider, 0);
        if (!(databaseProvider instanceof DoubleCheck)) {
            databaseProvider = DoubleCheck.provider(databaseProvider);
        }
        this.podcastDb = databaseProvider;
        this.localDataSource = LocalDataSource_Factory.create(databaseProvider);
        // Cached, so every view model, injector and the media player service that asks for a
        // repository gets the same one.
        this.repository = DoubleCheck.provider(Repository_Factory.create(this.remoteDataSource, this.localDataSource));
        // Also cached. PodActivityComponent.inject calls its get, so the helper is built no later
        // than the first PodActivity injection.
        this.downloadHelper =
                DoubleCheck.provider(DownloadHelper_Factory.create(this.applicationInstance, this.repository));
        // Built from the cached download helper and repository. Each ViewModelFactory made from it
        // wraps it in its own DoubleCheck lazy, so the view model is created at most once per
        // factory.
        this.episodeViewModelProvider =
                new SwitchingProvider(
                        this.downloadHelper,
                        this.repository,
                        2);
        // Not wrapped in DoubleCheck, so each get goes straight to the generated factory. It needs
        // only applicationInstance, which is already assigned above.
        this.sharedPreferenceHelper = SharedPreferenceHelper_Factory.create(this.applicationInstance);
    }

    /**
     * Per-PodActivity component: each ActivityFactory.create call makes one. Its fields hold one
     * factory provider per fragment type, plus the activity's own view model provider.
     */
    public final class PodActivityComponent implements AndroidInjector {
        public Provider<Object> searchFragmentFactoryProvider;
        public Provider<Object> podcastFragmentFactoryProvider;
        public Provider<Object> homeFragmentFactoryProvider;
        public Provider<Object> settingsFragmentFactoryProvider;
        public Provider<Object> downloadFragmentFactoryProvider;
        public Provider<Object> favoriteFragmentFactoryProvider;
        public Provider<Object> dashboardFragmentFactoryProvider;
        public Provider<Object> categoryFragmentFactoryProvider;
        public Provider<Object> subscriptionFragmentFactoryProvider;
        public Provider<Object> episodeFragmentFactoryProvider;
        /**
         * Draws on the preference helper and the repository, and is wrapped lazily during inject.
         */
        public Provider<PodViewModel> podActivityViewModelProvider;

        /**
         * Casts to PodActivity, so any other target throws ClassCastException. It sets the
         * fragment-level map, touches the download helper, then installs a view model factory
         * whose lazy builds the PodViewModel once, on first use.
         */
        @Override
        public void inject(Object instance) {
            ((PodActivity) instance).dispatchingInjector = createFragmentInjectorMap();
            // The returned object is discarded; the call only forces the cached download helper to
            // be created at this point.
            AppComponentImpl.this.downloadHelper.get();
            ((PodActivity) instance).factory =
                    new ViewModelFactory<>(DoubleCheck.lazy(this.podActivityViewModelProvider));
        }

        /**
         * Builds a new twelve-entry map on each call. Every fragment injector below calls it, so
         * each injected fragment receives its own copy listing both activities and all ten
         * fragment types.
         */
        public final DispatchingInjector<Object> createFragmentInjectorMap() {
            // Twelve matches the put calls that follow: two activities and ten fragments. Guava's
            // build throws on a duplicate key, so each class may appear only once.
            ImmutableMap.Builder<Class<?>, Provider<Object>> builder = ImmutableMap.builderWithExpectedSize(12);
            // The two activity entries reuse the app-level providers, so a fragment's map can
            // still resolve both activities.
            builder.put(PlayerActivity.class, AppComponentImpl.this.injectorFactoryProvider);
            builder.put(PodActivity.class, AppComponentImpl.this.activityFactoryProvider);
            builder.put(SearchFragment.class, this.searchFragmentFactoryProvider);
            builder.put(PodcastFragment.class, this.podcastFragmentFactoryProvider);
            builder.put(HomeFragment.class, this.homeFragmentFactoryProvider);
            builder.put(SettingsFragment.class, this.settingsFragmentFactoryProvider);
            builder.put(DownloadFragment.class, this.downloadFragmentFactoryProvider);
            builder.put(FavoriteFragment.class, this.favoriteFragmentFactoryProvider);
            builder.put(DashboardFragment.class, this.dashboardFragmentFactoryProvider);
            builder.put(CategoryFragment.class, this.categoryFragmentFactoryProvider);
            builder.put(SubscriptionFragment.class, this.subscriptionFragmentFactoryProvider);
            builder.put(EpisodeFragment2.class, this.episodeFragmentFactoryProvider);
            ImmutableMap<Class<?>, Provider<Object>> injectorMap = builder.build();
            ImmutableMap<String, Provider<Object>> emptyMap = ImmutableMap.of();
            return new DispatchingInjector<>(injectorMap, emptyMap);
        }

        /**
         * Every fragment factory follows this pattern: create casts its argument to one fragment
         * type, then requireNonNull rejects null, because a null reference passes the cast. For
         * example, create(null) throws NullPointerException, while passing a HomeFragment here
         * throws ClassCastException.
         */
        public final class SubscriptionFragmentFactory implements AndroidInjector.Factory {
            public SubscriptionFragmentFactory(InjectorFactoryProvider unused) {
            }

            @Override
            public AndroidInjector create(Object instance) {
                SubscriptionFragment fragment = (SubscriptionFragment) instance;
                Objects.requireNonNull(fragment);
                return new SubscriptionFragmentInjector(fragment, null);
            }
        }

        public final class SettingsFragmentFactory implements AndroidInjector.Factory {
            public SettingsFragmentFactory(InjectorFactoryProvider unused) {
            }

            @Override
            public AndroidInjector create(Object instance) {
                SettingsFragment fragment = (SettingsFragment) instance;
                Objects.requireNonNull(fragment);
                return new SettingsFragmentInjector(fragment, null);
            }
        }

        public final class SearchFragmentFactory implements AndroidInjector.Factory {
            public SearchFragmentFactory(InjectorFactoryProvider unused) {
            }

            @Override
            public AndroidInjector create(Object instance) {
                SearchFragment fragment = (SearchFragment) instance;
                Objects.requireNonNull(fragment);
                return new SearchFragmentInjector(fragment, null);
            }
        }

        public final class PodcastFragmentFactory implements AndroidInjector.Factory {
            public PodcastFragmentFactory(InjectorFactoryProvider unused) {
            }

            @Override
            public AndroidInjector create(Object instance) {
                PodcastFragment fragment = (PodcastFragment) instance;
                Objects.requireNonNull(fragment);
                return new PodcastFragmentInjector(fragment, null);
            }
        }

        public final class HomeFragmentFactory implements AndroidInjector.Factory {
            public HomeFragmentFactory(InjectorFactoryProvider unused) {
            }

            @Override
            public AndroidInjector create(Object instance) {
                HomeFragment fragment = (HomeFragment) instance;
                Objects.requireNonNull(fragment);
                return new HomeFragmentInjector(fragment, null);
            }
        }

        public final class FavoriteFragmentFactory implements AndroidInjector.Factory {
            public FavoriteFragmentFactory(InjectorFactoryProvider unused) {
            }

            @Override
            public AndroidInjector create(Object instance) {
                FavoriteFragment fragment = (FavoriteFragment) instance;
                Objects.requireNonNull(fragment);
                return new FavoriteFragmentInjector(fragment, null);
            }
        }

        /**
         * Same pattern as the other factories, except that it builds its injector with the
         * one-argument constructor.
         */
        public final class EpisodeFragmentFactory implements AndroidInjector.Factory {
            public EpisodeFragmentFactory(InjectorFactoryProvider unused) {
            }

            @Override
            public AndroidInjector create(Object instance) {
                EpisodeFragment2 fragment = (EpisodeFragment2) instance;
                Objects.requireNonNull(fragment);
                return new EpisodeFragmentInjector(fragment);
            }
        }

        public final class CategoryFragmentFactory implements AndroidInjector.Factory {
            public CategoryFragmentFactory(InjectorFactoryProvider unused) {
            }

            @Override
            public AndroidInjector create(Object instance) {
                CategoryFragment fragment = (CategoryFragment) instance;
                Objects.requireNonNull(fragment);
                return new CategoryFragmentInjector(fragment, null);
            }
        }

        public final class DownloadFragmentFactory implements AndroidInjector.Factory {
            public DownloadFragmentFactory(InjectorFactoryProvider unused) {
            }

            @Override
            public AndroidInjector create(Object instance) {
                DownloadFragment fragment = (DownloadFragment) instance;
                Objects.requireNonNull(fragment);
                return new DownloadFragmentInjector(fragment, null);
            }
        }

        public final class DashboardFragmentFactory implements AndroidInjector.Factory {
            public DashboardFragmentFactory(InjectorFactoryProvider unused) {
            }

            @Override
            public AndroidInjector create(Object instance) {
                DashboardFragment fragment = (DashboardFragment) instance;
                Objects.requireNonNull(fragment);
                return new DashboardFragmentInjector(fragment, null);
            }
        }

        /**
         * Fragment injectors build their view model provider in the constructor, so each injector
         * returned by a factory's create holds a new provider. The repository, download helper and
         * other shared providers they read come from the enclosing AppComponentImpl.
         */
        public final class CategoryFragmentInjector implements AndroidInjector {
            public Provider<TopPodcastsViewModel> categoryViewModelProvider;

            public CategoryFragmentInjector(CategoryFragment fragment, InjectorFactoryProvider unused) {
                this.categoryViewModelProvider = new IndexedProvider(AppComponentImpl.this.repository, 0);
            }

            /**
             * Sets the fragment's nested map first, then a factory whose lazy builds the view
             * model at most once.
             */
            @Override
            public void inject(Object instance) {
                ((CategoryFragment) instance).dispatchingInjector = createFragmentInjectorMap();
                ((CategoryFragment) instance).factory =
                        new ViewModelFactory<>(DoubleCheck.lazy(this.categoryViewModelProvider));
            }
        }

        public final class DashboardFragmentInjector implements AndroidInjector {
            public Provider<DashboardViewModel> dashboardViewModelProvider;

            public DashboardFragmentInjector(DashboardFragment fragment, InjectorFactoryProvider unused) {
                this.dashboardViewModelProvider = new IndexedProvider(AppComponentImpl.this.repository, 1);
            }

            @Override
            public void inject(Object instance) {
                ((DashboardFragment) instance).dispatchingInjector = createFragmentInjectorMap();
                ((DashboardFragment) instance).factory =
                        new ViewModelFactory<>(DoubleCheck.lazy(dashboardViewModelProvider));
            }
        }

        public final class DownloadFragmentInjector implements AndroidInjector {
            public Provider<DownloadViewModel> downloadViewModelProvider;

            public DownloadFragmentInjector(DownloadFragment fragment, InjectorFactoryProvider unused) {
                // Takes the download helper and the repository, like the app-level episode
                // provider, but is rebuilt for each injector instead of shared.
                this.downloadViewModelProvider =
                        new SwitchingProvider(AppComponentImpl.this.downloadHelper, AppComponentImpl.this.repository, 1);
            }

            @Override
            public void inject(Object instance) {
                ((DownloadFragment) instance).dispatchingInjector = createFragmentInjectorMap();
                ((DownloadFragment) instance).viewModelFactory =
                        new ViewModelFactory<>(DoubleCheck.lazy(downloadViewModelProvider));
            }
        }

        /**
         * Unlike its siblings, this injector sets only vmFactory; no dispatching map is assigned
         * to EpisodeFragment2.
         */
        public final class EpisodeFragmentInjector implements AndroidInjector {

            public EpisodeFragmentInjector(EpisodeFragment2 fragment) {
            }

            /**
             * The lazy wraps the app-level episodeViewModelProvider, so each injection makes a new
             * lazy over one shared provider.
             */
            @Override
            public void inject(Object instance) {
                ((EpisodeFragment2) instance).vmFactory =
                        new ViewModelFactory<>(DoubleCheck.lazy(AppComponentImpl.this.episodeViewModelProvider));
            }
        }

        public final class FavoriteFragmentInjector implements AndroidInjector {
            public Provider<FavoriteViewModel> favoriteViewModelProvider;

            public FavoriteFragmentInjector(FavoriteFragment fragment, InjectorFactoryProvider unused) {
                this.favoriteViewModelProvider = new IndexedProvider(AppComponentImpl.this.repository, 2);
            }

            @Override
            public void inject(Object instance) {
                ((FavoriteFragment) instance).dispatchingInjector = createFragmentInjectorMap();
                ((FavoriteFragment) instance).viewModelFactory =
                        new ViewModelFactory<>(DoubleCheck.lazy(favoriteViewModelProvider));
            }
        }

        public final class HomeFragmentInjector implements AndroidInjector {
            public Provider<HomeViewModel> homeViewModelProvider;

            public HomeFragmentInjector(HomeFragment fragment, InjectorFactoryProvider unused) {
                this.homeViewModelProvider = new IndexedProvider(AppComponentImpl.this.repository, 3);
            }

            @Override
            public void inject(Object instance) {
                ((HomeFragment) instance).dispatchingInjector = createFragmentInjectorMap();
                ((HomeFragment) instance).factory = new ViewModelFactory<>(DoubleCheck.lazy(homeViewModelProvider));
            }
        }

        public final class PodcastFragmentInjector implements AndroidInjector {
            public Provider<PodcastViewModel> podcastViewModelProvider;

            public PodcastFragmentInjector(PodcastFragment fragment, InjectorFactoryProvider unused) {
                // Combines three shared providers. Repository and downloadHelper are cached, while
                // sharedPreferenceHelper is not wrapped in DoubleCheck.
                this.podcastViewModelProvider = new PodcastViewModelFactory(AppComponentImpl.this.repository,
                        AppComponentImpl.this.downloadHelper, AppComponentImpl.this.sharedPreferenceHelper);
            }

            @Override
            public void inject(Object instance) {
                ((PodcastFragment) instance).dispatchingInjector = createFragmentInjectorMap();
                ((PodcastFragment) instance).factory =
                        new ViewModelFactory<>(DoubleCheck.lazy(podcastViewModelProvider));
            }
        }

        public final class SearchFragmentInjector implements AndroidInjector {
            public Provider<SearchViewModel> searchViewModelProvider;

            public SearchFragmentInjector(SearchFragment fragment, InjectorFactoryProvider unused) {
                this.searchViewModelProvider = new IndexedProvider(AppComponentImpl.this.repository, 4);
            }

            @Override
            public void inject(Object instance) {
                ((SearchFragment) instance).dispatchingInjector = createFragmentInjectorMap();
                ((SearchFragment) instance).viewModelFactory =
                        new ViewModelFactory<>(DoubleCheck.lazy(searchViewModelProvider));
            }
        }

        public final class SettingsFragmentInjector implements AndroidInjector {
            public Provider<SettingsViewModel> settingsViewModelProvider;

            public SettingsFragmentInjector(SettingsFragment fragment, InjectorFactoryProvider unused) {
                // The only fragment view model here built from the preference helper alone rather
                // than from the repository.
                this.settingsViewModelProvider = new IndexedProvider(AppComponentImpl.this.sharedPreferenceHelper, 5);
            }

            @Override
            public void inject(Object instance) {
                ((SettingsFragment) instance).dispatchingInjector = createFragmentInjectorMap();
                ((SettingsFragment) instance).factory =
                        new ViewModelFactory<>(DoubleCheck.lazy(settingsViewModelProvider));
            }
        }

        public final class SubscriptionFragmentInjector implements AndroidInjector {
            public Provider<SubscriptionViewModel> subscriptionViewModelProvider;

            public SubscriptionFragmentInjector(SubscriptionFragment fragment, InjectorFactoryProvider unused) {
                // Gets the application provider alongside the repository; it is the only fragment
                // view model here that receives the application.
                this.subscriptionViewModelProvider =
                        new SwitchingProvider(AppComponentImpl.this.repository, AppComponentImpl.this.applicationInstance, 3);
            }

            @Override
            public void inject(Object instance) {
                ((SubscriptionFragment) instance).dispatchingInjector = createFragmentInjectorMap();
                ((SubscriptionFragment) instance).factory =
                        new ViewModelFactory<>(DoubleCheck.lazy(subscriptionViewModelProvider));
            }
        }

        /**
         * Creates one factory provider per fragment type. Each holds this component, so the
         * factories it returns create injectors tied to this activity's component.
         */
        public PodActivityComponent(PodActivity podActivity, InjectorFactoryProvider unused) {
            this.searchFragmentFactoryProvider = new SearchFragmentFactoryProvider(this);
            this.podcastFragmentFactoryProvider = new PodcastFragmentFactoryProvider(this);
            this.homeFragmentFactoryProvider = new HomeFragmentFactoryProvider(this);
            this.settingsFragmentFactoryProvider = new SettingsFragmentFactoryProvider(this);
            this.downloadFragmentFactoryProvider = new DownloadFragmentFactoryProvider(this);
            this.favoriteFragmentFactoryProvider = new FavoriteFragmentFactoryProvider(this);
            this.dashboardFragmentFactoryProvider = new DashboardFragmentFactoryProvider(this);
            this.categoryFragmentFactoryProvider = new CategoryFragmentFactoryProvider(this);
            this.subscriptionFragmentFactoryProvider = new SubscriptionFragmentFactoryProvider(this);
            this.episodeFragmentFactoryProvider = new EpisodeFragmentFactoryProvider(this);
            this.podActivityViewModelProvider =
                    new SwitchingProvider(
                            AppComponentImpl.this.sharedPreferenceHelper,
                            AppComponentImpl.this.repository,
                            0);
        }
    }

    /**
     * Registered for PodActivity. Create casts its argument, rejects null and returns a new
     * PodActivityComponent, so each PodActivity injection gets its own set of fragment factory
     * providers.
     */
    public final class ActivityFactory implements AndroidInjector.Factory {
        public ActivityFactory(InjectorFactoryProvider unused) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            PodActivity activity = (PodActivity) instance;
            Objects.requireNonNull(activity);
            return new PodActivityComponent(activity, null);
        }
    }

    /**
     * Registered for PlayerActivity. Create casts and null-checks like the other factories, then
     * returns a PlayerActivityInjector.
     */
    public final class InjectorFactory implements AndroidInjector.Factory {
        public InjectorFactory(InjectorFactoryProvider unused) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            PlayerActivity playerActivity = (PlayerActivity) instance;
            Objects.requireNonNull(playerActivity);
            return new PlayerActivityInjector(playerActivity);
        }
    }

    public final class PlayerActivityInjector implements AndroidInjector {
        public PlayerActivityInjector(PlayerActivity playerActivity) {
        }

        /**
         * Gives a PlayerActivity the app-level two-entry map, not the fragment map, then forces
         * the cached repository into existence; the returned repository is not kept.
         */
        @Override
        public void inject(Object instance) {
            ((PlayerActivity) instance).dispatchingInjector = AppComponentImpl.this.createInjectorMap();
            AppComponentImpl.this.repository.get();
        }
    }
}
