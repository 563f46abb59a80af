/*
 * Produces ThemeConfigurationLocalDataSource objects for Dagger from a Context provider and a
 * coroutine dispatcher provider. create() records the two providers, get() resolves them on demand
 * and forwards the values to newInstance, which is usable on its own when both dependencies are at
 * hand.
 */
package com.cybozu.garoon.mobile.database;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ThemeConfigurationLocalDataSource_Factory implements Factory<ThemeConfigurationLocalDataSource> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private ThemeConfigurationLocalDataSource_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public ThemeConfigurationLocalDataSource get() {
    // The providers are queried on each call and a new data source results every time; any sharing
    // of the dispatcher or Context is decided by the providers' scope.
    return newInstance(contextProvider.get(), coroutineDispatcherProvider.get());
  }

  public static ThemeConfigurationLocalDataSource_Factory create(
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new ThemeConfigurationLocalDataSource_Factory(contextProvider, coroutineDispatcherProvider);
  }

  public static ThemeConfigurationLocalDataSource newInstance(Context context,
      CoroutineDispatcher coroutineDispatcher) {
    return new ThemeConfigurationLocalDataSource(context, coroutineDispatcher);
  }
}
