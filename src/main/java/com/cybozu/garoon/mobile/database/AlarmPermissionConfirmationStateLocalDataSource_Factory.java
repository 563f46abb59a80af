/*
 * Builds AlarmPermissionConfirmationStateLocalDataSource objects for Dagger from a Context
 * provider and a dispatcher provider. Both providers are resolved on each get call, and the
 * results are passed to the constructor through newInstance. The private constructor leaves create
 * as the only way to obtain a factory, and the factory holds no state apart from the two
 * providers.
 */
package com.cybozu.garoon.mobile.database;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AlarmPermissionConfirmationStateLocalDataSource_Factory implements Factory<AlarmPermissionConfirmationStateLocalDataSource> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private AlarmPermissionConfirmationStateLocalDataSource_Factory(
      Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public AlarmPermissionConfirmationStateLocalDataSource get() {
    // The Context is resolved before the dispatcher, following Java's left-to-right order for
    // arguments. If either provider throws, no data source is built.
    return newInstance(contextProvider.get(), coroutineDispatcherProvider.get());
  }

  public static AlarmPermissionConfirmationStateLocalDataSource_Factory create(
      Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new AlarmPermissionConfirmationStateLocalDataSource_Factory(contextProvider, coroutineDispatcherProvider);
  }

  public static AlarmPermissionConfirmationStateLocalDataSource newInstance(Context context,
      CoroutineDispatcher coroutineDispatcher) {
    return new AlarmPermissionConfirmationStateLocalDataSource(context, coroutineDispatcher);
  }
}
