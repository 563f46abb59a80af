/*
 * Builds NotificationRepositoryImpl for Dagger from three providers: a notification remote data
 * source, a notification local data source and a GaroonEnvironment. create() stores them, and
 * get() resolves all three and hands them to newInstance(). newInstance() calls the constructor in
 * the same order: remote, local, environment. newInstance() can also be used on its own with
 * values already in hand.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.core.domain.model.GaroonEnvironment;
import com.cybozu.garoon.mobile.core.network.notification.NotificationRemoteDataSource;
import com.cybozu.garoon.mobile.database.NotificationLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationRepositoryImpl_Factory implements Factory<NotificationRepositoryImpl> {
  private final Provider<NotificationRemoteDataSource> notificationRemoteDataSourceProvider;

  private final Provider<NotificationLocalDataSource> notificationLocalDataSourceProvider;

  /**
   * The environment value is read again on every get(), so each repository gets whatever
   * GaroonEnvironment the provider returns when that repository is constructed.
   */
  private final Provider<GaroonEnvironment> environmentProvider;

  private NotificationRepositoryImpl_Factory(
      Provider<NotificationRemoteDataSource> notificationRemoteDataSourceProvider,
      Provider<NotificationLocalDataSource> notificationLocalDataSourceProvider,
      Provider<GaroonEnvironment> environmentProvider) {
    this.notificationRemoteDataSourceProvider = notificationRemoteDataSourceProvider;
    this.notificationLocalDataSourceProvider = notificationLocalDataSourceProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public NotificationRepositoryImpl get() {
    // The providers are queried in the order remote, local, environment, and each call produces a
    // separate repository.
    return newInstance(notificationRemoteDataSourceProvider.get(), notificationLocalDataSourceProvider.get(), environmentProvider.get());
  }

  public static NotificationRepositoryImpl_Factory create(
      Provider<NotificationRemoteDataSource> notificationRemoteDataSourceProvider,
      Provider<NotificationLocalDataSource> notificationLocalDataSourceProvider,
      Provider<GaroonEnvironment> environmentProvider) {
    return new NotificationRepositoryImpl_Factory(notificationRemoteDataSourceProvider, notificationLocalDataSourceProvider, environmentProvider);
  }

  public static NotificationRepositoryImpl newInstance(
      NotificationRemoteDataSource notificationRemoteDataSource,
      NotificationLocalDataSource notificationLocalDataSource, GaroonEnvironment environment) {
    return new NotificationRepositoryImpl(notificationRemoteDataSource, notificationLocalDataSource, environment);
  }
}
