/*
 * Builds MicroSurveysRepositoryImpl for Dagger from a remote data source and a local data source,
 * each supplied by its own provider. create() captures both providers. get() resolves them and
 * passes the values to newInstance(), which calls the constructor with the remote source first and
 * the local source second.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.core.network.remote_config.MicroSurveysRemoteDataSource;
import com.cybozu.garoon.mobile.database.MicroSurveysLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MicroSurveysRepositoryImpl_Factory implements Factory<MicroSurveysRepositoryImpl> {
  private final Provider<MicroSurveysRemoteDataSource> remoteDataSourceProvider;

  private final Provider<MicroSurveysLocalDataSource> localDataSourceProvider;

  private MicroSurveysRepositoryImpl_Factory(
      Provider<MicroSurveysRemoteDataSource> remoteDataSourceProvider,
      Provider<MicroSurveysLocalDataSource> localDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public MicroSurveysRepositoryImpl get() {
    // Java evaluates arguments left to right, so the remote provider is read before the local one,
    // and each call constructs a new repository.
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  public static MicroSurveysRepositoryImpl_Factory create(
      Provider<MicroSurveysRemoteDataSource> remoteDataSourceProvider,
      Provider<MicroSurveysLocalDataSource> localDataSourceProvider) {
    return new MicroSurveysRepositoryImpl_Factory(remoteDataSourceProvider, localDataSourceProvider);
  }

  public static MicroSurveysRepositoryImpl newInstance(
      MicroSurveysRemoteDataSource remoteDataSource, MicroSurveysLocalDataSource localDataSource) {
    return new MicroSurveysRepositoryImpl(remoteDataSource, localDataSource);
  }
}
