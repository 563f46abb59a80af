/*
 * Creates MailPushNotificationRepositoryImpl for Dagger around a
 * MailPushNotificationRemoteDataSource taken from a single provider; get() resolves the provider
 * and delegates to newInstance(), the one place that calls the constructor.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.core.network.mail.MailPushNotificationRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MailPushNotificationRepositoryImpl_Factory implements Factory<MailPushNotificationRepositoryImpl> {
  private final Provider<MailPushNotificationRemoteDataSource> remoteDataSourceProvider;

  private MailPushNotificationRepositoryImpl_Factory(
      Provider<MailPushNotificationRemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public MailPushNotificationRepositoryImpl get() {
    return newInstance(remoteDataSourceProvider.get());
  }

  public static MailPushNotificationRepositoryImpl_Factory create(
      Provider<MailPushNotificationRemoteDataSource> remoteDataSourceProvider) {
    return new MailPushNotificationRepositoryImpl_Factory(remoteDataSourceProvider);
  }

  /**
   * Usable without a provider, for example to build the repository by hand around a given remote
   * data source.
   */
  public static MailPushNotificationRepositoryImpl newInstance(
      MailPushNotificationRemoteDataSource remoteDataSource) {
    return new MailPushNotificationRepositoryImpl(remoteDataSource);
  }
}
