/*
 * Builds FeatureFeedbackRequestLocalDataSource objects for Dagger. The factory keeps only a
 * Context provider and a dispatcher provider. It resolves both on every get call, Context first,
 * and passes the results to the constructor through newInstance.
 */
package com.cybozu.garoon.mobile.database;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FeatureFeedbackRequestLocalDataSource_Factory implements Factory<FeatureFeedbackRequestLocalDataSource> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private FeatureFeedbackRequestLocalDataSource_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public FeatureFeedbackRequestLocalDataSource get() {
    // Any exception thrown by a provider propagates from here, and no data source is built in that
    // case.
    return newInstance(contextProvider.get(), coroutineDispatcherProvider.get());
  }

  public static FeatureFeedbackRequestLocalDataSource_Factory create(
      Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new FeatureFeedbackRequestLocalDataSource_Factory(contextProvider, coroutineDispatcherProvider);
  }

  public static FeatureFeedbackRequestLocalDataSource newInstance(Context context,
      CoroutineDispatcher coroutineDispatcher) {
    return new FeatureFeedbackRequestLocalDataSource(context, coroutineDispatcher);
  }
}
