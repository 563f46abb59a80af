/*
 * Turns a Dagger Provider of BadgeLocalDataSource into BadgeRepositoryImpl objects: get fetches
 * the data source and newInstance passes it to the constructor. Each call produces a fresh
 * repository.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.database.BadgeLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BadgeRepositoryImpl_Factory implements Factory<BadgeRepositoryImpl> {
  private final Provider<BadgeLocalDataSource> badgeLocalDataSourceProvider;

  private BadgeRepositoryImpl_Factory(Provider<BadgeLocalDataSource> badgeLocalDataSourceProvider) {
    this.badgeLocalDataSourceProvider = badgeLocalDataSourceProvider;
  }

  @Override
  public BadgeRepositoryImpl get() {
    return newInstance(badgeLocalDataSourceProvider.get());
  }

  public static BadgeRepositoryImpl_Factory create(
      Provider<BadgeLocalDataSource> badgeLocalDataSourceProvider) {
    return new BadgeRepositoryImpl_Factory(badgeLocalDataSourceProvider);
  }

  /**
   * This is the direct route for callers that already hold a BadgeLocalDataSource and need no
   * provider lookup.
   */
  public static BadgeRepositoryImpl newInstance(BadgeLocalDataSource badgeLocalDataSource) {
    return new BadgeRepositoryImpl(badgeLocalDataSource);
  }
}
