/*
 * Supplies DownloadHelper for injection from an application provider and a repository provider.
 * create wraps the two providers, get resolves them, and newInstance does the construction, so
 * callers that already hold both values can skip the providers.
 */
package com.syrotix.minipod.data.network.download;

import android.app.Application;

import com.syrotix.minipod.data.Repository;

import javax.inject.Provider;

/**
 * Builds DownloadHelper from two providers. Nothing is cached here, so each get() asks both
 * providers again and returns a new instance.
 */
public final class DownloadHelper_Factory implements Provider {
    private final Provider<Application> applicationProvider;

    private final Provider<Repository> repositoryProvider;

    public DownloadHelper_Factory(Provider<Application> applicationProvider, Provider<Repository> repositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public DownloadHelper get() {
        // The application is fetched before the repository, since Java evaluates arguments from
        // left to right.
        return newInstance(applicationProvider.get(), repositoryProvider.get());
    }

    /**
     * Same as the constructor, offered as a static entry point.
     */
    public static DownloadHelper_Factory create(Provider<Application> applicationProvider, Provider<Repository> repositoryProvider) {
        return new DownloadHelper_Factory(applicationProvider, repositoryProvider);
    }

    public static DownloadHelper newInstance(Application application, Repository repository) {
        return new DownloadHelper(application, repository);
    }
}
