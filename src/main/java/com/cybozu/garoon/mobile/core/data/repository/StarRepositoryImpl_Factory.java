/*
 * Supplies StarRepositoryImpl instances to Dagger by resolving a StarRemoteDataSource provider on
 * each get call and passing the result to newInstance, which calls the repository constructor.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.core.network.star.StarRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StarRepositoryImpl_Factory implements Factory<StarRepositoryImpl> {
  private final Provider<StarRemoteDataSource> starRemoteDataSourceProvider;

  private StarRepositoryImpl_Factory(Provider<StarRemoteDataSource> starRemoteDataSourceProvider) {
    this.starRemoteDataSourceProvider = starRemoteDataSourceProvider;
  }

  @Override
  public StarRepositoryImpl get() {
    return newInstance(starRemoteDataSourceProvider.get());
  }

  /**
   * Stores the provider only; the data source is not requested until get is called.
   */
  public static StarRepositoryImpl_Factory create(
      Provider<StarRemoteDataSource> starRemoteDataSourceProvider) {
    return new StarRepositoryImpl_Factory(starRemoteDataSourceProvider);
  }

  public static StarRepositoryImpl newInstance(StarRemoteDataSource starRemoteDataSource) {
    return new StarRepositoryImpl(starRemoteDataSource);
  }
}
