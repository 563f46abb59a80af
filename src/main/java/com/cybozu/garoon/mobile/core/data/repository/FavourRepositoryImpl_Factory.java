/*
 * Produces FavourRepositoryImpl objects from a FavourRemoteDataSource and a GaroonEnvironment,
 * both obtained through Dagger Provider handles. create wraps the providers, and get resolves the
 * remote source before the environment and hands them to newInstance, the one place the
 * constructor is called.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.core.domain.model.GaroonEnvironment;
import com.cybozu.garoon.mobile.core.network.favour.FavourRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FavourRepositoryImpl_Factory implements Factory<FavourRepositoryImpl> {
  private final Provider<FavourRemoteDataSource> favourRemoteDataSourceProvider;

  private final Provider<GaroonEnvironment> environmentProvider;

  private FavourRepositoryImpl_Factory(
      Provider<FavourRemoteDataSource> favourRemoteDataSourceProvider,
      Provider<GaroonEnvironment> environmentProvider) {
    this.favourRemoteDataSourceProvider = favourRemoteDataSourceProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public FavourRepositoryImpl get() {
    // Every call builds a new repository. Any reuse of the data source or environment comes from
    // the providers, not from this factory.
    return newInstance(favourRemoteDataSourceProvider.get(), environmentProvider.get());
  }

  public static FavourRepositoryImpl_Factory create(
      Provider<FavourRemoteDataSource> favourRemoteDataSourceProvider,
      Provider<GaroonEnvironment> environmentProvider) {
    return new FavourRepositoryImpl_Factory(favourRemoteDataSourceProvider, environmentProvider);
  }

  public static FavourRepositoryImpl newInstance(FavourRemoteDataSource favourRemoteDataSource,
      GaroonEnvironment environment) {
    return new FavourRepositoryImpl(favourRemoteDataSource, environment);
  }
}
