/*
 * Produces BulletinCommentRemoteDataSource instances for Dagger. A coroutine dispatcher is
 * resolved per get call, and the BulletinCommentService stays behind its provider, so each data
 * source can fetch the comment service on its own schedule.
 */
package com.cybozu.garoon.mobile.core.network.bulletin;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BulletinCommentRemoteDataSource_Factory implements Factory<BulletinCommentRemoteDataSource> {
  /**
   * Forwarded as a provider rather than a resolved value, so creating the data source does not
   * create the comment service.
   */
  private final Provider<BulletinCommentService> bulletinCommentServiceProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private BulletinCommentRemoteDataSource_Factory(
      Provider<BulletinCommentService> bulletinCommentServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.bulletinCommentServiceProvider = bulletinCommentServiceProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public BulletinCommentRemoteDataSource get() {
    // Resolves the dispatcher now and leaves the service lazy. Every call returns a new data
    // source.
    return newInstance(bulletinCommentServiceProvider, coroutineDispatcherProvider.get());
  }

  public static BulletinCommentRemoteDataSource_Factory create(
      Provider<BulletinCommentService> bulletinCommentServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new BulletinCommentRemoteDataSource_Factory(bulletinCommentServiceProvider, coroutineDispatcherProvider);
  }

  /**
   * Usable without the factory, given a ready dispatcher and any provider of the comment service.
   */
  public static BulletinCommentRemoteDataSource newInstance(
      javax.inject.Provider<BulletinCommentService> bulletinCommentServiceProvider,
      CoroutineDispatcher coroutineDispatcher) {
    return new BulletinCommentRemoteDataSource(bulletinCommentServiceProvider, coroutineDispatcher);
  }
}
