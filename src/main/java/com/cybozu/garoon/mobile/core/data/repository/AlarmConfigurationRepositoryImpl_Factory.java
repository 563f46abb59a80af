/*
 * Builds AlarmConfigurationRepositoryImpl objects from two Dagger Provider handles, one for an
 * AlarmConfigurationStore and one for a CoroutineDispatcher. create wraps the providers, get
 * resolves both and passes the results to newInstance, and newInstance is the single place that
 * calls the constructor. Callers that already hold both objects can call newInstance and skip the
 * providers.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.database.AlarmConfigurationStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AlarmConfigurationRepositoryImpl_Factory implements Factory<AlarmConfigurationRepositoryImpl> {
  /**
   * This is asked again on every get(). The factory keeps no resolved value of its own.
   */
  private final Provider<AlarmConfigurationStore> alarmConfigurationStoreProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private AlarmConfigurationRepositoryImpl_Factory(
      Provider<AlarmConfigurationStore> alarmConfigurationStoreProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.alarmConfigurationStoreProvider = alarmConfigurationStoreProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public AlarmConfigurationRepositoryImpl get() {
    // Java evaluates arguments left to right, so the store provider is asked before the dispatcher
    // provider. Each call makes a new repository.
    return newInstance(alarmConfigurationStoreProvider.get(), coroutineDispatcherProvider.get());
  }

  public static AlarmConfigurationRepositoryImpl_Factory create(
      Provider<AlarmConfigurationStore> alarmConfigurationStoreProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new AlarmConfigurationRepositoryImpl_Factory(alarmConfigurationStoreProvider, coroutineDispatcherProvider);
  }

  public static AlarmConfigurationRepositoryImpl newInstance(
      AlarmConfigurationStore alarmConfigurationStore, CoroutineDispatcher coroutineDispatcher) {
    return new AlarmConfigurationRepositoryImpl(alarmConfigurationStore, coroutineDispatcher);
  }
}
