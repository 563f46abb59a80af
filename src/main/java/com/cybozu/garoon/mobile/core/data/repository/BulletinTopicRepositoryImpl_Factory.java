/*
 * Creates BulletinTopicRepositoryImpl objects from a BulletinTopicRemoteDataSource and a
 * GaroonEnvironment obtained through Dagger Provider handles. get resolves the remote source and
 * then the environment and forwards both to newInstance, which alone invokes the constructor.
 * create is the only way to obtain the factory.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.core.domain.model.GaroonEnvironment;
import com.cybozu.garoon.mobile.core.network.bulletin.BulletinTopicRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BulletinTopicRepositoryImpl_Factory implements Factory<BulletinTopicRepositoryImpl> {
  private final Provider<BulletinTopicRemoteDataSource> bulletinTopicRemoteDataSourceProvider;

  private final Provider<GaroonEnvironment> garoonEnvironmentProvider;

  private BulletinTopicRepositoryImpl_Factory(
      Provider<BulletinTopicRemoteDataSource> bulletinTopicRemoteDataSourceProvider,
      Provider<GaroonEnvironment> garoonEnvironmentProvider) {
    this.bulletinTopicRemoteDataSourceProvider = bulletinTopicRemoteDataSourceProvider;
    this.garoonEnvironmentProvider = garoonEnvironmentProvider;
  }

  @Override
  public BulletinTopicRepositoryImpl get() {
    // Both providers are consulted on each call. A provider that returns different environments
    // over time therefore yields repositories bound to different environments.
    return newInstance(bulletinTopicRemoteDataSourceProvider.get(), garoonEnvironmentProvider.get());
  }

  public static BulletinTopicRepositoryImpl_Factory create(
      Provider<BulletinTopicRemoteDataSource> bulletinTopicRemoteDataSourceProvider,
      Provider<GaroonEnvironment> garoonEnvironmentProvider) {
    return new BulletinTopicRepositoryImpl_Factory(bulletinTopicRemoteDataSourceProvider, garoonEnvironmentProvider);
  }

  public static BulletinTopicRepositoryImpl newInstance(
      BulletinTopicRemoteDataSource bulletinTopicRemoteDataSource,
      GaroonEnvironment garoonEnvironment) {
    return new BulletinTopicRepositoryImpl(bulletinTopicRemoteDataSource, garoonEnvironment);
  }
}
