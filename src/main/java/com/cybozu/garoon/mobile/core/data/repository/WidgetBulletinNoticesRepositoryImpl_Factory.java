/*
 * Builds WidgetBulletinNoticesRepositoryImpl objects for Dagger from a provider of
 * BulletinWidgetLocalDataSource. get resolves the provider each time and hands the data source to
 * newInstance, which calls the repository constructor.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.database.BulletinWidgetLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WidgetBulletinNoticesRepositoryImpl_Factory implements Factory<WidgetBulletinNoticesRepositoryImpl> {
  /**
   * Queried once per get. The field is final, so it stays the same for the factory's lifetime.
   */
  private final Provider<BulletinWidgetLocalDataSource> localDataSourceProvider;

  private WidgetBulletinNoticesRepositoryImpl_Factory(
      Provider<BulletinWidgetLocalDataSource> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public WidgetBulletinNoticesRepositoryImpl get() {
    return newInstance(localDataSourceProvider.get());
  }

  public static WidgetBulletinNoticesRepositoryImpl_Factory create(
      Provider<BulletinWidgetLocalDataSource> localDataSourceProvider) {
    return new WidgetBulletinNoticesRepositoryImpl_Factory(localDataSourceProvider);
  }

  /**
   * Lets code that already has a data source create the repository without a provider.
   */
  public static WidgetBulletinNoticesRepositoryImpl newInstance(
      BulletinWidgetLocalDataSource localDataSource) {
    return new WidgetBulletinNoticesRepositoryImpl(localDataSource);
  }
}
