/*
 * Builds BadgeLocalDataSource objects for Dagger. get resolves the Context provider and then the
 * dispatcher provider, and passes both to the constructor through newInstance. Every call gives a
 * separate instance, because the factory keeps nothing but its two providers.
 */
package com.cybozu.garoon.mobile.database;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BadgeLocalDataSource_Factory implements Factory<BadgeLocalDataSource> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private BadgeLocalDataSource_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public BadgeLocalDataSource get() {
    // Both dependencies are resolved here, at the moment of the call, and not when the factory is
    // created.
    return newInstance(contextProvider.get(), coroutineDispatcherProvider.get());
  }

  public static BadgeLocalDataSource_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new BadgeLocalDataSource_Factory(contextProvider, coroutineDispatcherProvider);
  }

  public static BadgeLocalDataSource newInstance(Context context,
      CoroutineDispatcher coroutineDispatcher) {
    return new BadgeLocalDataSource(context, coroutineDispatcher);
  }
}
