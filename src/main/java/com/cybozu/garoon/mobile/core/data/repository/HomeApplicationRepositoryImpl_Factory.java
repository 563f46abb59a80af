/*
 * Creates HomeApplicationRepositoryImpl for Dagger from one provider of
 * HomeApplicationLocalDatasource. create() stores the provider, get() reads it and passes the
 * value to newInstance(), and newInstance() runs the constructor.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.database.HomeApplicationLocalDatasource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomeApplicationRepositoryImpl_Factory implements Factory<HomeApplicationRepositoryImpl> {
  private final Provider<HomeApplicationLocalDatasource> homeApplicationLocalDatasourceProvider;

  private HomeApplicationRepositoryImpl_Factory(
      Provider<HomeApplicationLocalDatasource> homeApplicationLocalDatasourceProvider) {
    this.homeApplicationLocalDatasourceProvider = homeApplicationLocalDatasourceProvider;
  }

  @Override
  public HomeApplicationRepositoryImpl get() {
    // The provider is queried on every call, so each get() returns a new repository built around
    // whatever datasource the provider yields at that moment.
    return newInstance(homeApplicationLocalDatasourceProvider.get());
  }

  public static HomeApplicationRepositoryImpl_Factory create(
      Provider<HomeApplicationLocalDatasource> homeApplicationLocalDatasourceProvider) {
    return new HomeApplicationRepositoryImpl_Factory(homeApplicationLocalDatasourceProvider);
  }

  public static HomeApplicationRepositoryImpl newInstance(
      HomeApplicationLocalDatasource homeApplicationLocalDatasource) {
    return new HomeApplicationRepositoryImpl(homeApplicationLocalDatasource);
  }
}
