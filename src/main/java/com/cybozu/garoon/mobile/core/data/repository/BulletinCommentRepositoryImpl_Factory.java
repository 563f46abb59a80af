/*
 * Assembles BulletinCommentRepositoryImpl from a BulletinCommentRemoteDataSource and a
 * GaroonEnvironment, each drawn from a Dagger Provider. create captures both providers, get
 * resolves the data source first and the environment second, and newInstance then runs the
 * constructor. No resolved value is kept, so each get() builds a new repository.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.core.domain.model.GaroonEnvironment;
import com.cybozu.garoon.mobile.core.network.bulletin.BulletinCommentRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BulletinCommentRepositoryImpl_Factory implements Factory<BulletinCommentRepositoryImpl> {
  private final Provider<BulletinCommentRemoteDataSource> bulletinCommentRemoteDataSourceProvider;

  /**
   * The environment is asked for on every get(). Each repository therefore receives whatever
   * environment the provider returns at that moment, not one fixed when the factory was made.
   */
  private final Provider<GaroonEnvironment> environmentProvider;

  private BulletinCommentRepositoryImpl_Factory(
      Provider<BulletinCommentRemoteDataSource> bulletinCommentRemoteDataSourceProvider,
      Provider<GaroonEnvironment> environmentProvider) {
    this.bulletinCommentRemoteDataSourceProvider = bulletinCommentRemoteDataSourceProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public BulletinCommentRepositoryImpl get() {
    return newInstance(bulletinCommentRemoteDataSourceProvider.get(), environmentProvider.get());
  }

  public static BulletinCommentRepositoryImpl_Factory create(
      Provider<BulletinCommentRemoteDataSource> bulletinCommentRemoteDataSourceProvider,
      Provider<GaroonEnvironment> environmentProvider) {
    return new BulletinCommentRepositoryImpl_Factory(bulletinCommentRemoteDataSourceProvider, environmentProvider);
  }

  public static BulletinCommentRepositoryImpl newInstance(
      BulletinCommentRemoteDataSource bulletinCommentRemoteDataSource,
      GaroonEnvironment environment) {
    return new BulletinCommentRepositoryImpl(bulletinCommentRemoteDataSource, environment);
  }
}
