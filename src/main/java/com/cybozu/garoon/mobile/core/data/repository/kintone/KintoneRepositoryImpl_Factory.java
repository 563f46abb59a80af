/*
 * Produces KintoneRepositoryImpl objects for Dagger: the factory keeps a KintoneRemoteDataSource
 * provider, and each get call resolves it and constructs a new repository via newInstance.
 */
package com.cybozu.garoon.mobile.core.data.repository.kintone;

import com.cybozu.garoon.mobile.core.network.kintone.KintoneRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class KintoneRepositoryImpl_Factory implements Factory<KintoneRepositoryImpl> {
  /**
   * Resolved on every get, not when the factory is created, so which data source instance is used
   * depends on how this provider is scoped.
   */
  private final Provider<KintoneRemoteDataSource> kintoneRemoteDataSourceProvider;

  private KintoneRepositoryImpl_Factory(
      Provider<KintoneRemoteDataSource> kintoneRemoteDataSourceProvider) {
    this.kintoneRemoteDataSourceProvider = kintoneRemoteDataSourceProvider;
  }

  @Override
  public KintoneRepositoryImpl get() {
    return newInstance(kintoneRemoteDataSourceProvider.get());
  }

  public static KintoneRepositoryImpl_Factory create(
      Provider<KintoneRemoteDataSource> kintoneRemoteDataSourceProvider) {
    return new KintoneRepositoryImpl_Factory(kintoneRemoteDataSourceProvider);
  }

  public static KintoneRepositoryImpl newInstance(
      KintoneRemoteDataSource kintoneRemoteDataSource) {
    return new KintoneRepositoryImpl(kintoneRemoteDataSource);
  }
}
