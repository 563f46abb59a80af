/*
 * Supplies RoleRepositoryImpl objects to Dagger by asking a RoleRemoteDataSource provider for a
 * data source and handing it to the repository constructor through newInstance. create is the only
 * way to obtain the factory because its constructor is private.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.core.network.role.RoleRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RoleRepositoryImpl_Factory implements Factory<RoleRepositoryImpl> {
  private final Provider<RoleRemoteDataSource> roleRemoteDataSourceProvider;

  private RoleRepositoryImpl_Factory(
      Provider<RoleRemoteDataSource> roleRemoteDataSourceProvider) {
    this.roleRemoteDataSourceProvider = roleRemoteDataSourceProvider;
  }

  @Override
  public RoleRepositoryImpl get() {
    // Each call builds a new repository, and none is cached here.
    return newInstance(roleRemoteDataSourceProvider.get());
  }

  public static RoleRepositoryImpl_Factory create(
      Provider<RoleRemoteDataSource> roleRemoteDataSourceProvider) {
    return new RoleRepositoryImpl_Factory(roleRemoteDataSourceProvider);
  }

  public static RoleRepositoryImpl newInstance(RoleRemoteDataSource roleRemoteDataSource) {
    return new RoleRepositoryImpl(roleRemoteDataSource);
  }
}
