/*
 * Supplies objects for injection, and switchId picks what gets built. Ids 0 to 5 build view models
 * from the dependency that the Provider held in source yields. Id 6, which the module constructor
 * sets, builds an OkHttp client from NetworkModule. Nothing is cached, so each get() call builds a
 * new object and asks the source provider again.
 */
package category;

import kotlin.collections.CollectionsKt;

import com.syrotix.minipod.data.Repository;
import com.syrotix.minipod.data.SharedPreferenceHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

import injection.NetworkModule;

import app.dashboard.DashboardViewModel;
import app.feed.FavoriteViewModel;
import app.observers.TopPodcastsViewModel;
import app.search.SearchViewModel;
import app.settings.SettingsViewModel;
import app.ui.home.HomeViewModel;

import javax.inject.Provider;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class IndexedProvider implements Provider {
    /**
     * Holds a NetworkModule for id 6, or else a Provider whose get() yields the dependency that
     * the chosen view model takes.
     */
    public final Object source;
    /**
     * Selects the get() branch and is fixed at construction.
     */
    public final int switchId;

    /**
     * This constructor always selects the client branch, id 6, so source is the module itself.
     */
    public IndexedProvider(NetworkModule module) {
        this.switchId = 6;
        this.source = module;
    }

    @Override
    public Object get() {
        switch (switchId) {
            // Ids 0 to 4 each wrap the Repository from source, while id 5 takes a
            // SharedPreferenceHelper instead.
            case 0:
                return new TopPodcastsViewModel((Repository) ((Provider) this.source).get());
            case 1:
                return new DashboardViewModel((Repository) ((Provider) this.source).get());
            case 2:
                return new FavoriteViewModel((Repository) ((Provider) this.source).get());
            case 3:
                return new HomeViewModel((Repository) ((Provider) this.source).get());
            case 4:
                return new SearchViewModel((Repository) ((Provider) this.source).get());
            case 5:
                return new SettingsViewModel((SharedPreferenceHelper) ((Provider) this.source).get());
            default:
                // The id 6 branch builds a client whose interceptor logs each call's request and
                // response lines at BASIC level.
                NetworkModule module = (NetworkModule) this.source;
                Objects.requireNonNull(module);
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // Two specs, plain HTTP and TLS, so the client may connect by either one.
                ConnectionSpec[] specs = new ConnectionSpec[2];
                specs[0] = ConnectionSpec.CLEARTEXT;
                ConnectionSpec tlsSpec = ConnectionSpec.MODERN_TLS;
                Intrinsics.checkNotNullParameter(tlsSpec, "connectionSpec");
                // MODERN_TLS is a TLS spec, so neither check below throws.
                boolean isTls = tlsSpec.isTls();
                if (!isTls) {
                    throw new IllegalArgumentException("no TLS versions for cleartext connections");
                }
                if (!isTls) {
                    throw new IllegalArgumentException("no cipher suites for cleartext connections");
                }
                // copy of the TLS spec without explicit TLS versions or cipher suites
                specs[1] = new ConnectionSpec.Builder(tlsSpec).allEnabledTlsVersions().allEnabledCipherSuites().build();
                List list = CollectionsKt.listOf(specs);
                // This list replaces the builder's default connection specs.
                builder.connectionSpecs(list);
                builder.addInterceptor(interceptor);
                return builder.build();
        }
    }

    /**
     * Every branch stores the same provider, so the ids differ only in switchId.
     */
    public IndexedProvider(Provider provider, int i) {
        this.switchId = i;
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            this.source = provider;
                        } else {
                            this.source = provider;
                        }
                    } else {
                        this.source = provider;
                    }
                } else {
                    this.source = provider;
                }
            } else {
                this.source = provider;
            }
        } else {
            this.source = provider;
        }
    }
}
