/*
 * Builds RegistryAlarmsWorkImpl objects from three providers: an AlarmManager, a Context and a
 * RegisteredAlarmCountRepository. create only stores the providers, so nothing is resolved until
 * get runs. get then reads each provider once, in constructor order, and hands the three values to
 * newInstance, which calls the constructor directly.
 */
package com.cybozu.garoon.mobile.worker.alarm;

import android.app.AlarmManager;
import android.content.Context;

import com.cybozu.garoon.mobile.core.domain.repository.RegisteredAlarmCountRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RegistryAlarmsWorkImpl_Factory implements Factory<RegistryAlarmsWorkImpl> {
  private final Provider<AlarmManager> alarmManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RegisteredAlarmCountRepository> registeredAlarmCountRepositoryProvider;

  private RegistryAlarmsWorkImpl_Factory(Provider<AlarmManager> alarmManagerProvider,
      Provider<Context> contextProvider,
      Provider<RegisteredAlarmCountRepository> registeredAlarmCountRepositoryProvider) {
    this.alarmManagerProvider = alarmManagerProvider;
    this.contextProvider = contextProvider;
    this.registeredAlarmCountRepositoryProvider = registeredAlarmCountRepositoryProvider;
  }

  @Override
  public RegistryAlarmsWorkImpl get() {
    // Provider values are fetched left to right in argument order, and every call yields a new
    // RegistryAlarmsWorkImpl.
    return newInstance(alarmManagerProvider.get(), contextProvider.get(), registeredAlarmCountRepositoryProvider.get());
  }

  public static RegistryAlarmsWorkImpl_Factory create(
      Provider<AlarmManager> alarmManagerProvider, Provider<Context> contextProvider,
      Provider<RegisteredAlarmCountRepository> registeredAlarmCountRepositoryProvider) {
    return new RegistryAlarmsWorkImpl_Factory(alarmManagerProvider, contextProvider, registeredAlarmCountRepositoryProvider);
  }

  // Takes plain values rather than providers, so an instance can be built without any providers.
  public static RegistryAlarmsWorkImpl newInstance(AlarmManager alarmManager, Context context,
      RegisteredAlarmCountRepository registeredAlarmCountRepository) {
    return new RegistryAlarmsWorkImpl(alarmManager, context, registeredAlarmCountRepository);
  }
}
