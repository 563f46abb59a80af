/*
 * Builds EnhanceToMeNotificationDataSource objects for Dagger from stored Context and dispatcher
 * providers. create wraps the providers without resolving them. get resolves the Context first and
 * the dispatcher second, then builds a new data source through newInstance.
 */
package com.cybozu.garoon.mobile.database;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class EnhanceToMeNotificationDataSource_Factory implements Factory<EnhanceToMeNotificationDataSource> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private EnhanceToMeNotificationDataSource_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public EnhanceToMeNotificationDataSource get() {
    // Nothing is cached, so two calls to get build two data sources, each with freshly resolved
    // arguments.
    return newInstance(contextProvider.get(), coroutineDispatcherProvider.get());
  }

  public static EnhanceToMeNotificationDataSource_Factory create(
      Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new EnhanceToMeNotificationDataSource_Factory(contextProvider, coroutineDispatcherProvider);
  }

  public static EnhanceToMeNotificationDataSource newInstance(Context context,
      CoroutineDispatcher coroutineDispatcher) {
    return new EnhanceToMeNotificationDataSource(context, coroutineDispatcher);
  }
}
