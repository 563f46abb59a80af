/*
 * Builds EnhanceToMeNotificationRepositoryImpl objects around an EnhanceToMeNotificationDataSource
 * supplied through a Dagger Provider. create stores the provider, get resolves it on every call,
 * and newInstance invokes the constructor with the result. The factory itself holds no repository.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.database.EnhanceToMeNotificationDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EnhanceToMeNotificationRepositoryImpl_Factory implements Factory<EnhanceToMeNotificationRepositoryImpl> {
  private final Provider<EnhanceToMeNotificationDataSource> enhanceToMeNotificationDataSourceProvider;

  private EnhanceToMeNotificationRepositoryImpl_Factory(
      Provider<EnhanceToMeNotificationDataSource> enhanceToMeNotificationDataSourceProvider) {
    this.enhanceToMeNotificationDataSourceProvider = enhanceToMeNotificationDataSourceProvider;
  }

  @Override
  public EnhanceToMeNotificationRepositoryImpl get() {
    return newInstance(enhanceToMeNotificationDataSourceProvider.get());
  }

  public static EnhanceToMeNotificationRepositoryImpl_Factory create(
      Provider<EnhanceToMeNotificationDataSource> enhanceToMeNotificationDataSourceProvider) {
    return new EnhanceToMeNotificationRepositoryImpl_Factory(enhanceToMeNotificationDataSourceProvider);
  }

  /**
   * This bypasses the provider entirely, for code that already owns the data source, and returns
   * an independent repository.
   */
  public static EnhanceToMeNotificationRepositoryImpl newInstance(
      EnhanceToMeNotificationDataSource enhanceToMeNotificationDataSource) {
    return new EnhanceToMeNotificationRepositoryImpl(enhanceToMeNotificationDataSource);
  }
}
