/*
 * Supplies ScheduleSettingsRemoteDataSource instances to Dagger from a settings service provider
 * and a dispatcher provider, both fixed when create builds the factory. get resolves the
 * dispatcher and goes through newInstance with the service provider left unresolved, and each call
 * returns a new data source.
 */
package com.cybozu.garoon.mobile.core.network.schedule;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ScheduleSettingsRemoteDataSource_Factory implements Factory<ScheduleSettingsRemoteDataSource> {
  /**
   * Kept as a provider, not an instance, and forwarded unchanged, so the data source obtains the
   * settings service itself.
   */
  private final Provider<ScheduleSettingsService> scheduleSettingsServiceProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private ScheduleSettingsRemoteDataSource_Factory(
      Provider<ScheduleSettingsService> scheduleSettingsServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.scheduleSettingsServiceProvider = scheduleSettingsServiceProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public ScheduleSettingsRemoteDataSource get() {
    return newInstance(scheduleSettingsServiceProvider, coroutineDispatcherProvider.get());
  }

  public static ScheduleSettingsRemoteDataSource_Factory create(
      Provider<ScheduleSettingsService> scheduleSettingsServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new ScheduleSettingsRemoteDataSource_Factory(scheduleSettingsServiceProvider, coroutineDispatcherProvider);
  }

  public static ScheduleSettingsRemoteDataSource newInstance(
      javax.inject.Provider<ScheduleSettingsService> scheduleSettingsServiceProvider,
      CoroutineDispatcher coroutineDispatcher) {
    // This single constructor call serves both get and any callers outside the factory.
    return new ScheduleSettingsRemoteDataSource(scheduleSettingsServiceProvider, coroutineDispatcher);
  }
}
