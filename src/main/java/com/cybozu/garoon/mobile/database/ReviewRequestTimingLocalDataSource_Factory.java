/*
 * Produces ReviewRequestTimingLocalDataSource objects for Dagger from a Context provider and a
 * coroutine dispatcher provider. create() keeps both providers, and get() resolves them and passes
 * the values to newInstance, which can also be called directly with ready dependencies.
 */
package com.cybozu.garoon.mobile.database;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ReviewRequestTimingLocalDataSource_Factory implements Factory<ReviewRequestTimingLocalDataSource> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private ReviewRequestTimingLocalDataSource_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public ReviewRequestTimingLocalDataSource get() {
    // Every call queries both providers and constructs a fresh data source; this factory keeps no
    // instance, so reuse depends on how the providers are scoped.
    return newInstance(contextProvider.get(), coroutineDispatcherProvider.get());
  }

  public static ReviewRequestTimingLocalDataSource_Factory create(
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new ReviewRequestTimingLocalDataSource_Factory(contextProvider, coroutineDispatcherProvider);
  }

  public static ReviewRequestTimingLocalDataSource newInstance(Context context,
      CoroutineDispatcher coroutineDispatcher) {
    return new ReviewRequestTimingLocalDataSource(context, coroutineDispatcher);
  }
}
