/*
 * Feeds BulletinTopicRemoteDataSource into the Dagger graph. It pairs a provider of
 * BulletinTopicService, passed through unresolved, with a coroutine dispatcher taken from its
 * provider at each get, and builds a new data source every time.
 */
package com.cybozu.garoon.mobile.core.network.bulletin;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BulletinTopicRemoteDataSource_Factory implements Factory<BulletinTopicRemoteDataSource> {
  /**
   * Passed to the data source as a provider, so the topic service is obtained there and not when
   * get runs.
   */
  private final Provider<BulletinTopicService> bulletinTopicServiceProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private BulletinTopicRemoteDataSource_Factory(
      Provider<BulletinTopicService> bulletinTopicServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.bulletinTopicServiceProvider = bulletinTopicServiceProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public BulletinTopicRemoteDataSource get() {
    // The dispatcher is fetched fresh on each call. The service provider is the same object every
    // time.
    return newInstance(bulletinTopicServiceProvider, coroutineDispatcherProvider.get());
  }

  public static BulletinTopicRemoteDataSource_Factory create(
      Provider<BulletinTopicService> bulletinTopicServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new BulletinTopicRemoteDataSource_Factory(bulletinTopicServiceProvider, coroutineDispatcherProvider);
  }

  /**
   * Direct construction path for callers that already hold a dispatcher and a service provider.
   */
  public static BulletinTopicRemoteDataSource newInstance(
      javax.inject.Provider<BulletinTopicService> bulletinTopicServiceProvider,
      CoroutineDispatcher coroutineDispatcher) {
    return new BulletinTopicRemoteDataSource(bulletinTopicServiceProvider, coroutineDispatcher);
  }
}
