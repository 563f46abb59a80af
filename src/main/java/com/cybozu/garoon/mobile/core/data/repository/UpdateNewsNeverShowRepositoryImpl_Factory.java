/*
 * Builds UpdateNewsNeverShowRepositoryImpl objects for Dagger from a provider of
 * UpdateNewsNeverShowLocalDataSource. create wraps the provider, and get resolves it on every
 * call. newInstance passes the resulting data source straight to the repository constructor.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.database.UpdateNewsNeverShowLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UpdateNewsNeverShowRepositoryImpl_Factory implements Factory<UpdateNewsNeverShowRepositoryImpl> {
  private final Provider<UpdateNewsNeverShowLocalDataSource> updateNewsNeverShowLocalDataSourceProvider;

  private UpdateNewsNeverShowRepositoryImpl_Factory(
      Provider<UpdateNewsNeverShowLocalDataSource> updateNewsNeverShowLocalDataSourceProvider) {
    this.updateNewsNeverShowLocalDataSourceProvider = updateNewsNeverShowLocalDataSourceProvider;
  }

  @Override
  public UpdateNewsNeverShowRepositoryImpl get() {
    // A new repository comes back each time; any sharing of the data source is up to the provider.
    return newInstance(updateNewsNeverShowLocalDataSourceProvider.get());
  }

  public static UpdateNewsNeverShowRepositoryImpl_Factory create(
      Provider<UpdateNewsNeverShowLocalDataSource> updateNewsNeverShowLocalDataSourceProvider) {
    return new UpdateNewsNeverShowRepositoryImpl_Factory(updateNewsNeverShowLocalDataSourceProvider);
  }

  /**
   * Usable without Dagger when a data source is already at hand.
   */
  public static UpdateNewsNeverShowRepositoryImpl newInstance(
      UpdateNewsNeverShowLocalDataSource updateNewsNeverShowLocalDataSource) {
    return new UpdateNewsNeverShowRepositoryImpl(updateNewsNeverShowLocalDataSource);
  }
}
