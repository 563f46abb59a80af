/*
 * Builds SearchRemoteDataSource objects for Dagger from two stored providers. create only wraps
 * the providers and resolves neither of them. Each get call builds a new data source through
 * newInstance.
 */
package com.cybozu.garoon.mobile.core.network.search;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SearchRemoteDataSource_Factory implements Factory<SearchRemoteDataSource> {
  /**
   * Handed over unresolved on each get, so the data source itself decides when, and how often, to
   * ask for a SearchService.
   */
  private final Provider<SearchService> searchServiceProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private SearchRemoteDataSource_Factory(Provider<SearchService> searchServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.searchServiceProvider = searchServiceProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public SearchRemoteDataSource get() {
    // Only the dispatcher is resolved here. The dagger.internal provider passes into the
    // javax.inject.Provider parameter as it is, because it is the same object.
    return newInstance(searchServiceProvider, coroutineDispatcherProvider.get());
  }

  public static SearchRemoteDataSource_Factory create(
      Provider<SearchService> searchServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new SearchRemoteDataSource_Factory(searchServiceProvider, coroutineDispatcherProvider);
  }

  public static SearchRemoteDataSource newInstance(
      javax.inject.Provider<SearchService> searchServiceProvider,
      CoroutineDispatcher coroutineDispatcher) {
    return new SearchRemoteDataSource(searchServiceProvider, coroutineDispatcher);
  }
}
