/*
 * Supplies LocalDataSource objects for Dagger, each built around the PodcastDb that its provider
 * returns. Every get call constructs a new LocalDataSource through newInstance, and whether they
 * share one database depends on how the PodcastDb provider is scoped.
 */
package com.syrotix.minipod.data.db;

import javax.inject.Provider;

public final class LocalDataSource_Factory implements Provider<LocalDataSource> {
  private final Provider<PodcastDb> podcastDbProvider;

  public LocalDataSource_Factory(Provider<PodcastDb> podcastDbProvider) {
    this.podcastDbProvider = podcastDbProvider;
  }

  @Override
  public LocalDataSource get() {
    return newInstance(podcastDbProvider.get());
  }

  public static LocalDataSource_Factory create(Provider<PodcastDb> podcastDbProvider) {
    return new LocalDataSource_Factory(podcastDbProvider);
  }

  public static LocalDataSource newInstance(PodcastDb podcastDb) {
    return new LocalDataSource(podcastDb);
  }
}
