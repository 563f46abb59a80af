/*
 * Supplies MailPushNotificationRemoteDataSource instances for Dagger injection. The factory holds
 * a MailPushNotificationService provider and a CoroutineDispatcher provider. On get() it forwards
 * the first one unresolved and resolves the second. The service is therefore obtained only when
 * the data source asks for it, while the dispatcher is chosen when the instance is built.
 */
package com.cybozu.garoon.mobile.core.network.mail;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MailPushNotificationRemoteDataSource_Factory implements Factory<MailPushNotificationRemoteDataSource> {
  /**
   * Handed to the data source as a provider so the push notification service is looked up lazily.
   */
  private final Provider<MailPushNotificationService> mailPushNotificationServiceProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private MailPushNotificationRemoteDataSource_Factory(
      Provider<MailPushNotificationService> mailPushNotificationServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.mailPushNotificationServiceProvider = mailPushNotificationServiceProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public MailPushNotificationRemoteDataSource get() {
    // Builds a new data source on every call; the dispatcher provider is consulted each time.
    return newInstance(mailPushNotificationServiceProvider, coroutineDispatcherProvider.get());
  }

  public static MailPushNotificationRemoteDataSource_Factory create(
      Provider<MailPushNotificationService> mailPushNotificationServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new MailPushNotificationRemoteDataSource_Factory(mailPushNotificationServiceProvider,
        coroutineDispatcherProvider);
  }

  /**
   * Static builder used by get(); a direct caller must supply an already resolved dispatcher.
   */
  public static MailPushNotificationRemoteDataSource newInstance(
      javax.inject.Provider<MailPushNotificationService> mailPushNotificationServiceProvider,
      CoroutineDispatcher coroutineDispatcher) {
    return new MailPushNotificationRemoteDataSource(mailPushNotificationServiceProvider,
        coroutineDispatcher);
  }
}
