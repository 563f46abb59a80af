/*
 * Supplies NotificationRemoteDataSource instances to Dagger from two providers fixed at creation.
 * create stores the providers, and get fetches a dispatcher and hands it, with the unresolved
 * service provider, to newInstance, which calls the constructor. Every get call builds a new data
 * source, and this class caches nothing.
 */
package com.cybozu.garoon.mobile.core.network.notification;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class NotificationRemoteDataSource_Factory implements Factory<NotificationRemoteDataSource> {
  private final Provider<NotificationService> notificationServiceProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private NotificationRemoteDataSource_Factory(
      Provider<NotificationService> notificationServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.notificationServiceProvider = notificationServiceProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public NotificationRemoteDataSource get() {
    // The service provider is passed on without calling get(), so the service is obtained only
    // when the data source asks for it. The dispatcher, by contrast, is fetched again on each
    // call.
    return newInstance(notificationServiceProvider, coroutineDispatcherProvider.get());
  }

  public static NotificationRemoteDataSource_Factory create(
      Provider<NotificationService> notificationServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new NotificationRemoteDataSource_Factory(notificationServiceProvider, coroutineDispatcherProvider);
  }

  public static NotificationRemoteDataSource newInstance(
      javax.inject.Provider<NotificationService> notificationServiceProvider,
      CoroutineDispatcher coroutineDispatcher) {
    return new NotificationRemoteDataSource(notificationServiceProvider, coroutineDispatcher);
  }
}
