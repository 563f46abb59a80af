/*
 * Builds BulletinCategoryRepositoryImpl objects from a BulletinCategoryRemoteDataSource held
 * behind a Dagger Provider. create stores the provider, get asks it for the data source on every
 * call, and newInstance, the only place the constructor is called, receives the result.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.core.network.bulletin.BulletinCategoryRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BulletinCategoryRepositoryImpl_Factory implements Factory<BulletinCategoryRepositoryImpl> {
  private final Provider<BulletinCategoryRemoteDataSource> bulletinCategoryRemoteDataSourceProvider;

  private BulletinCategoryRepositoryImpl_Factory(
      Provider<BulletinCategoryRemoteDataSource> bulletinCategoryRemoteDataSourceProvider) {
    // The provider is stored unchecked, so a null provider throws NullPointerException only once
    // get() dereferences it.
    this.bulletinCategoryRemoteDataSourceProvider = bulletinCategoryRemoteDataSourceProvider;
  }

  @Override
  public BulletinCategoryRepositoryImpl get() {
    return newInstance(bulletinCategoryRemoteDataSourceProvider.get());
  }

  public static BulletinCategoryRepositoryImpl_Factory create(
      Provider<BulletinCategoryRemoteDataSource> bulletinCategoryRemoteDataSourceProvider) {
    return new BulletinCategoryRepositoryImpl_Factory(bulletinCategoryRemoteDataSourceProvider);
  }

  public static BulletinCategoryRepositoryImpl newInstance(
      BulletinCategoryRemoteDataSource bulletinCategoryRemoteDataSource) {
    return new BulletinCategoryRepositoryImpl(bulletinCategoryRemoteDataSource);
  }
}
