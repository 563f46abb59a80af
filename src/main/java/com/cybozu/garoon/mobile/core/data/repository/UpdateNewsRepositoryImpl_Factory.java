/*
 * Supplies UpdateNewsRepositoryImpl instances to Dagger by asking an UpdateNewsLocalDataSource
 * provider for a data source on every get. The data source goes to newInstance, which calls the
 * repository constructor.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.database.UpdateNewsLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UpdateNewsRepositoryImpl_Factory implements Factory<UpdateNewsRepositoryImpl> {
  private final Provider<UpdateNewsLocalDataSource> updateNewsLocalDataSourceProvider;

  private UpdateNewsRepositoryImpl_Factory(
      Provider<UpdateNewsLocalDataSource> updateNewsLocalDataSourceProvider) {
    this.updateNewsLocalDataSourceProvider = updateNewsLocalDataSourceProvider;
  }

  @Override
  public UpdateNewsRepositoryImpl get() {
    return newInstance(updateNewsLocalDataSourceProvider.get());
  }

  /**
   * The only public route to a factory, since the constructor is private; the provider is stored,
   * not resolved.
   */
  public static UpdateNewsRepositoryImpl_Factory create(
      Provider<UpdateNewsLocalDataSource> updateNewsLocalDataSourceProvider) {
    return new UpdateNewsRepositoryImpl_Factory(updateNewsLocalDataSourceProvider);
  }

  public static UpdateNewsRepositoryImpl newInstance(
      UpdateNewsLocalDataSource updateNewsLocalDataSource) {
    return new UpdateNewsRepositoryImpl(updateNewsLocalDataSource);
  }
}
