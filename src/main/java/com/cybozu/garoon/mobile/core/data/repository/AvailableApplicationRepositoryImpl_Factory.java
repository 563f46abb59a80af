/*
 * Creates AvailableApplicationRepositoryImpl from a remote data source and a local data source,
 * each reached through a Dagger Provider. create wraps the two providers, get resolves the remote
 * source and then the local one and forwards them to newInstance, and newInstance alone calls the
 * constructor. Because only providers are kept, every get() yields a new repository, and any
 * sharing of the data sources is left to the providers.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.core.network.application.AvailableApplicationRemoteDataSource;
import com.cybozu.garoon.mobile.database.AvailableApplicationLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AvailableApplicationRepositoryImpl_Factory implements Factory<AvailableApplicationRepositoryImpl> {
  private final Provider<AvailableApplicationRemoteDataSource> availableApplicationRemoteDataSourceProvider;

  private final Provider<AvailableApplicationLocalDataSource> availableApplicationLocalDataSourceProvider;

  /**
   * The constructor is private, so create is the entry point. create builds a new factory each
   * time rather than reusing one.
   */
  private AvailableApplicationRepositoryImpl_Factory(
      Provider<AvailableApplicationRemoteDataSource> availableApplicationRemoteDataSourceProvider,
      Provider<AvailableApplicationLocalDataSource> availableApplicationLocalDataSourceProvider) {
    this.availableApplicationRemoteDataSourceProvider = availableApplicationRemoteDataSourceProvider;
    this.availableApplicationLocalDataSourceProvider = availableApplicationLocalDataSourceProvider;
  }

  @Override
  public AvailableApplicationRepositoryImpl get() {
    return newInstance(availableApplicationRemoteDataSourceProvider.get(), availableApplicationLocalDataSourceProvider.get());
  }

  public static AvailableApplicationRepositoryImpl_Factory create(
      Provider<AvailableApplicationRemoteDataSource> availableApplicationRemoteDataSourceProvider,
      Provider<AvailableApplicationLocalDataSource> availableApplicationLocalDataSourceProvider) {
    return new AvailableApplicationRepositoryImpl_Factory(availableApplicationRemoteDataSourceProvider, availableApplicationLocalDataSourceProvider);
  }

  /**
   * The parameter order, remote before local, mirrors the constructor's.
   */
  public static AvailableApplicationRepositoryImpl newInstance(
      AvailableApplicationRemoteDataSource availableApplicationRemoteDataSource,
      AvailableApplicationLocalDataSource availableApplicationLocalDataSource) {
    return new AvailableApplicationRepositoryImpl(availableApplicationRemoteDataSource, availableApplicationLocalDataSource);
  }
}
