/*
 * Builds Repository objects for Dagger from a remote and a local data source. get pulls one value
 * from each provider and passes both to newInstance, which calls the constructor. The factory
 * keeps no instance, so every get call yields a new Repository.
 */
package com.syrotix.minipod.data;

import com.syrotix.minipod.data.db.LocalDataSource;
import com.syrotix.minipod.data.network.RemoteDataSource;

import javax.inject.Provider;

public final class Repository_Factory implements Provider<Repository> {
  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public Repository_Factory(Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public Repository get() {
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  public static Repository_Factory create(Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new Repository_Factory(remoteDataSourceProvider, localDataSourceProvider);
  }

  /**
   * The argument order matches the Repository constructor: remote source first, then local.
   */
  public static Repository newInstance(RemoteDataSource remoteDataSource,
      LocalDataSource localDataSource) {
    return new Repository(remoteDataSource, localDataSource);
  }
}
