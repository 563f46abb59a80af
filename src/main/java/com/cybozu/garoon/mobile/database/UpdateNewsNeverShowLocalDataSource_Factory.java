/*
 * Produces UpdateNewsNeverShowLocalDataSource objects for Dagger from a Context provider and a
 * coroutine dispatcher provider. create() stores both, and get() resolves them and passes the
 * values to newInstance, which callers holding both dependencies can call directly.
 */
package com.cybozu.garoon.mobile.database;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UpdateNewsNeverShowLocalDataSource_Factory implements Factory<UpdateNewsNeverShowLocalDataSource> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private UpdateNewsNeverShowLocalDataSource_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public UpdateNewsNeverShowLocalDataSource get() {
    // Each call resolves both providers again and constructs a new data source, so any sharing of
    // the Context or dispatcher depends only on the providers' scope.
    return newInstance(contextProvider.get(), coroutineDispatcherProvider.get());
  }

  public static UpdateNewsNeverShowLocalDataSource_Factory create(
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new UpdateNewsNeverShowLocalDataSource_Factory(contextProvider, coroutineDispatcherProvider);
  }

  public static UpdateNewsNeverShowLocalDataSource newInstance(Context context,
      CoroutineDispatcher coroutineDispatcher) {
    return new UpdateNewsNeverShowLocalDataSource(context, coroutineDispatcher);
  }
}
