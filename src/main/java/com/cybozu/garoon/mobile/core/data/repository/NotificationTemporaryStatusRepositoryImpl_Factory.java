/*
 * Supplies NotificationTemporaryStatusRepositoryImpl for Dagger, built around a single
 * NotificationTemporaryStatusLocalDataSource obtained from a provider.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.database.NotificationTemporaryStatusLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationTemporaryStatusRepositoryImpl_Factory implements Factory<NotificationTemporaryStatusRepositoryImpl> {
  private final Provider<NotificationTemporaryStatusLocalDataSource> localDataSourceProvider;

  private NotificationTemporaryStatusRepositoryImpl_Factory(
      Provider<NotificationTemporaryStatusLocalDataSource> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public NotificationTemporaryStatusRepositoryImpl get() {
    // Resolves the provider on each call and constructs a new repository; the factory holds no
    // instance of its own.
    return newInstance(localDataSourceProvider.get());
  }

  public static NotificationTemporaryStatusRepositoryImpl_Factory create(
      Provider<NotificationTemporaryStatusLocalDataSource> localDataSourceProvider) {
    return new NotificationTemporaryStatusRepositoryImpl_Factory(localDataSourceProvider);
  }

  /**
   * Takes a data source that is already resolved, so the repository can be made without any
   * provider, for example around a hand-built local data source.
   */
  public static NotificationTemporaryStatusRepositoryImpl newInstance(
      NotificationTemporaryStatusLocalDataSource localDataSource) {
    return new NotificationTemporaryStatusRepositoryImpl(localDataSource);
  }
}
