/*
 * Creates MySelectGroupRepositoryImpl for Dagger: create() keeps a provider of
 * MySelectGroupRemoteDataSource, and get() resolves it and builds the repository through
 * newInstance().
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.core.network.my_select_groups.MySelectGroupRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MySelectGroupRepositoryImpl_Factory implements Factory<MySelectGroupRepositoryImpl> {
  private final Provider<MySelectGroupRemoteDataSource> mySelectGroupRemoteDataSourceProvider;

  private MySelectGroupRepositoryImpl_Factory(
      Provider<MySelectGroupRemoteDataSource> mySelectGroupRemoteDataSourceProvider) {
    this.mySelectGroupRemoteDataSourceProvider = mySelectGroupRemoteDataSourceProvider;
  }

  @Override
  public MySelectGroupRepositoryImpl get() {
    // This factory does no caching: two get() calls give two distinct repository objects, which
    // share the data source only if the provider returns the same one.
    return newInstance(mySelectGroupRemoteDataSourceProvider.get());
  }

  public static MySelectGroupRepositoryImpl_Factory create(
      Provider<MySelectGroupRemoteDataSource> mySelectGroupRemoteDataSourceProvider) {
    return new MySelectGroupRepositoryImpl_Factory(mySelectGroupRemoteDataSourceProvider);
  }

  public static MySelectGroupRepositoryImpl newInstance(
      MySelectGroupRemoteDataSource mySelectGroupRemoteDataSource) {
    return new MySelectGroupRepositoryImpl(mySelectGroupRemoteDataSource);
  }
}
