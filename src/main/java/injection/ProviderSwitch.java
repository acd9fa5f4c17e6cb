package injection;

import android.app.Application;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds what the module provides from one dependency: id 0 the database from the application,
 * id 1 the directory API from the HTTP client.
 */
final class ProviderSwitch implements Provider {
    public final AppModule module;
    public final Provider dependency;
    public final int id;

    ProviderSwitch(AppModule module, Provider dependency, int id) {
        this.module = module;
        this.dependency = dependency;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return module.providePodcastDb((Application) dependency.get());
            case 1:
                return module.provideSearchApi((OkHttpClient) dependency.get());
            default:
                throw new AssertionError(id);
        }
    }
}
