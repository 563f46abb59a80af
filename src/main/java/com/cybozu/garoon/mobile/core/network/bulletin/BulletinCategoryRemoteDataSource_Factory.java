/*
 * Assembles BulletinCategoryRemoteDataSource for Dagger. Create stores the category-service
 * provider and the dispatcher provider, and each get builds a fresh data source from them. The
 * dispatcher is resolved at once, while the service provider is handed over whole for the data
 * source to query later.
 */
package com.cybozu.garoon.mobile.core.network.bulletin;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BulletinCategoryRemoteDataSource_Factory implements Factory<BulletinCategoryRemoteDataSource> {
  /**
   * Its get is never called in this factory. That call happens inside the data source, which
   * delays building the service until the data source needs it.
   */
  private final Provider<BulletinCategoryService> bulletinCategoryServiceProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private BulletinCategoryRemoteDataSource_Factory(
      Provider<BulletinCategoryService> bulletinCategoryServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.bulletinCategoryServiceProvider = bulletinCategoryServiceProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public BulletinCategoryRemoteDataSource get() {
    return newInstance(bulletinCategoryServiceProvider, coroutineDispatcherProvider.get());
  }

  public static BulletinCategoryRemoteDataSource_Factory create(
      Provider<BulletinCategoryService> bulletinCategoryServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new BulletinCategoryRemoteDataSource_Factory(bulletinCategoryServiceProvider, coroutineDispatcherProvider);
  }

  /**
   * A static entry point that skips the factory's stored providers. The caller supplies a ready
   * dispatcher and a provider for the service.
   */
  public static BulletinCategoryRemoteDataSource newInstance(
      javax.inject.Provider<BulletinCategoryService> bulletinCategoryServiceProvider,
      CoroutineDispatcher coroutineDispatcher) {
    return new BulletinCategoryRemoteDataSource(bulletinCategoryServiceProvider, coroutineDispatcher);
  }
}
