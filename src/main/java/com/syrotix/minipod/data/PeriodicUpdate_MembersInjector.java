/*
 * Fills the dependency fields of a PeriodicUpdate worker for Dagger. The object holds one provider
 * per dependency. injectMembers asks each provider for a value and hands it to a static setter,
 * which writes the worker's field directly, so those fields must stay non-private and visible
 * within this package.
 */
package com.syrotix.minipod.data;

import com.syrotix.minipod.data.network.download.DownloadHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeriodicUpdate_MembersInjector implements MembersInjector<PeriodicUpdate> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider;

  private final Provider<DownloadHelper> downloadHelperProvider;

  public PeriodicUpdate_MembersInjector(Provider<Repository> repositoryProvider,
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider,
      Provider<DownloadHelper> downloadHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharedPreferenceHelperProvider = sharedPreferenceHelperProvider;
    this.downloadHelperProvider = downloadHelperProvider;
  }

  public static MembersInjector<PeriodicUpdate> create(Provider<Repository> repositoryProvider,
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider,
      Provider<DownloadHelper> downloadHelperProvider) {
    return new PeriodicUpdate_MembersInjector(repositoryProvider, sharedPreferenceHelperProvider, downloadHelperProvider);
  }

  @Override
  public void injectMembers(PeriodicUpdate instance) {
    // Each call asks every provider afresh; whether the same Repository, preference helper or
    // download helper comes back depends on how the providers are scoped.
    injectRepository(instance, repositoryProvider.get());
    injectSharedPreferenceHelper(instance, sharedPreferenceHelperProvider.get());
    injectDownloadHelper(instance, downloadHelperProvider.get());
  }

  /**
   * Usable on its own to set one dependency with a value already in hand, without going through
   * the providers.
   */
  public static void injectRepository(PeriodicUpdate instance, Repository repository) {
    instance.repository = repository;
  }

  public static void injectSharedPreferenceHelper(PeriodicUpdate instance,
      SharedPreferenceHelper sharedPreferenceHelper) {
    instance.sharedPreferenceHelper = sharedPreferenceHelper;
  }

  public static void injectDownloadHelper(PeriodicUpdate instance,
      DownloadHelper downloadHelper) {
    instance.downloadHelper = downloadHelper;
  }
}
