/*
 * Builds ThemeConfigurationRepositoryImpl objects for Dagger from a provider of
 * ThemeConfigurationLocalDataSource. create stores the provider in a new factory. get resolves it
 * and delegates to newInstance, which calls the repository constructor with the resolved data
 * source.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.database.ThemeConfigurationLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ThemeConfigurationRepositoryImpl_Factory implements Factory<ThemeConfigurationRepositoryImpl> {
  private final Provider<ThemeConfigurationLocalDataSource> themeConfigurationLocalDataSourceProvider;

  private ThemeConfigurationRepositoryImpl_Factory(
      Provider<ThemeConfigurationLocalDataSource> themeConfigurationLocalDataSourceProvider) {
    this.themeConfigurationLocalDataSourceProvider = themeConfigurationLocalDataSourceProvider;
  }

  @Override
  public ThemeConfigurationRepositoryImpl get() {
    // Nothing is cached here: each call returns a distinct repository object, even if the provider
    // hands back the same data source.
    return newInstance(themeConfigurationLocalDataSourceProvider.get());
  }

  public static ThemeConfigurationRepositoryImpl_Factory create(
      Provider<ThemeConfigurationLocalDataSource> themeConfigurationLocalDataSourceProvider) {
    return new ThemeConfigurationRepositoryImpl_Factory(themeConfigurationLocalDataSourceProvider);
  }

  public static ThemeConfigurationRepositoryImpl newInstance(
      ThemeConfigurationLocalDataSource themeConfigurationLocalDataSource) {
    return new ThemeConfigurationRepositoryImpl(themeConfigurationLocalDataSource);
  }
}
