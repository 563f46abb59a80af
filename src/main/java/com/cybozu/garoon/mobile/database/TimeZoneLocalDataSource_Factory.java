/*
 * Produces TimeZoneLocalDataSource objects for Dagger from a Context provider and a coroutine
 * dispatcher provider. create() holds both providers, and get() resolves them and delegates to
 * newInstance, which also accepts the dependencies directly.
 */
package com.cybozu.garoon.mobile.database;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TimeZoneLocalDataSource_Factory implements Factory<TimeZoneLocalDataSource> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private TimeZoneLocalDataSource_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public TimeZoneLocalDataSource get() {
    // Both providers are resolved anew on every call and a fresh data source is returned; the
    // factory caches nothing, so reuse comes only from provider scoping.
    return newInstance(contextProvider.get(), coroutineDispatcherProvider.get());
  }

  public static TimeZoneLocalDataSource_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new TimeZoneLocalDataSource_Factory(contextProvider, coroutineDispatcherProvider);
  }

  public static TimeZoneLocalDataSource newInstance(Context context,
      CoroutineDispatcher coroutineDispatcher) {
    return new TimeZoneLocalDataSource(context, coroutineDispatcher);
  }
}
