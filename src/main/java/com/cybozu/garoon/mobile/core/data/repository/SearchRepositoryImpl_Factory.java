/*
 * Builds SearchRepositoryImpl objects for Dagger from a SearchRemoteDataSource provider and a
 * GaroonEnvironment provider. get asks each provider for a value, remote source before
 * environment, and passes both to newInstance, which invokes the repository constructor. No
 * instance is kept, so every get yields a new repository.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.core.domain.model.GaroonEnvironment;
import com.cybozu.garoon.mobile.core.network.search.SearchRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchRepositoryImpl_Factory implements Factory<SearchRepositoryImpl> {
  private final Provider<SearchRemoteDataSource> searchRemoteDataSourceProvider;

  private final Provider<GaroonEnvironment> environmentProvider;

  private SearchRepositoryImpl_Factory(
      Provider<SearchRemoteDataSource> searchRemoteDataSourceProvider,
      Provider<GaroonEnvironment> environmentProvider) {
    this.searchRemoteDataSourceProvider = searchRemoteDataSourceProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public SearchRepositoryImpl get() {
    return newInstance(searchRemoteDataSourceProvider.get(), environmentProvider.get());
  }

  /**
   * Wraps the two providers without resolving them; nothing is fetched until get runs.
   */
  public static SearchRepositoryImpl_Factory create(
      Provider<SearchRemoteDataSource> searchRemoteDataSourceProvider,
      Provider<GaroonEnvironment> environmentProvider) {
    return new SearchRepositoryImpl_Factory(searchRemoteDataSourceProvider, environmentProvider);
  }

  public static SearchRepositoryImpl newInstance(SearchRemoteDataSource searchRemoteDataSource,
      GaroonEnvironment environment) {
    return new SearchRepositoryImpl(searchRemoteDataSource, environment);
  }
}
