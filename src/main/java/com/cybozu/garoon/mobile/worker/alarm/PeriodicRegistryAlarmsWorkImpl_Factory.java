/*
 * Builds PeriodicRegistryAlarmsWorkImpl objects from a WorkManager provider. create stores the
 * provider; get reads a WorkManager from it and passes it to newInstance, which calls the
 * constructor.
 */
package com.cybozu.garoon.mobile.worker.alarm;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PeriodicRegistryAlarmsWorkImpl_Factory implements Factory<PeriodicRegistryAlarmsWorkImpl> {
  private final Provider<WorkManager> workManagerProvider;

  private PeriodicRegistryAlarmsWorkImpl_Factory(Provider<WorkManager> workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public PeriodicRegistryAlarmsWorkImpl get() {
    // Nothing is cached here: each get call constructs a new object with the WorkManager the
    // provider returns at that moment.
    return newInstance(workManagerProvider.get());
  }

  public static PeriodicRegistryAlarmsWorkImpl_Factory create(
      Provider<WorkManager> workManagerProvider) {
    return new PeriodicRegistryAlarmsWorkImpl_Factory(workManagerProvider);
  }

  public static PeriodicRegistryAlarmsWorkImpl newInstance(WorkManager workManager) {
    return new PeriodicRegistryAlarmsWorkImpl(workManager);
  }
}
