/*
 * Each get() asks both providers afresh and constructs a new RemoteDataSource, since nothing is
 * cached; create only stores the providers without calling them, and newInstance skips the
 * providers and builds from values already at hand.
 */
package com.syrotix.minipod.data.network;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger provider that builds a RemoteDataSource from the directory API and the HTTP client.
 */
public final class RemoteDataSource_Factory implements Provider<RemoteDataSource> {
  private final Provider<SearchApi> searchApiProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  public RemoteDataSource_Factory(Provider<SearchApi> searchApiProvider,
      Provider<OkHttpClient> httpClientProvider) {
    this.searchApiProvider = searchApiProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public RemoteDataSource get() {
    // Java evaluates arguments left to right, so the search API provider is called before the HTTP
    // client provider.
    return newInstance(searchApiProvider.get(), httpClientProvider.get());
  }

  public static RemoteDataSource_Factory create(Provider<SearchApi> searchApiProvider,
      Provider<OkHttpClient> httpClientProvider) {
    return new RemoteDataSource_Factory(searchApiProvider, httpClientProvider);
  }

  public static RemoteDataSource newInstance(SearchApi searchApi, OkHttpClient httpClient) {
    return new RemoteDataSource(searchApi, httpClient);
  }
}
