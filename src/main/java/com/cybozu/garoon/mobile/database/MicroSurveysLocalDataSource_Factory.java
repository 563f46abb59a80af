/*
 * Builds MicroSurveysLocalDataSource objects for Dagger. The factory keeps only a Context provider
 * and a dispatcher provider. Both are resolved on each get call, Context first, and the results
 * are handed to the constructor through newInstance.
 */
package com.cybozu.garoon.mobile.database;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MicroSurveysLocalDataSource_Factory implements Factory<MicroSurveysLocalDataSource> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private MicroSurveysLocalDataSource_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public MicroSurveysLocalDataSource get() {
    // Because nothing is cached, every call returns a different data source instance.
    return newInstance(contextProvider.get(), coroutineDispatcherProvider.get());
  }

  public static MicroSurveysLocalDataSource_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new MicroSurveysLocalDataSource_Factory(contextProvider, coroutineDispatcherProvider);
  }

  public static MicroSurveysLocalDataSource newInstance(Context context,
      CoroutineDispatcher coroutineDispatcher) {
    return new MicroSurveysLocalDataSource(context, coroutineDispatcher);
  }
}
