/*
 * Registers the RegistryAlarmsWorker assisted factory in a string-keyed map of worker factories,
 * using the worker's fully qualified class name as the key.
 */
package com.cybozu.garoon.mobile.worker.alarm;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface RegistryAlarmsWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.cybozu.garoon.mobile.worker.alarm.RegistryAlarmsWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      RegistryAlarmsWorker_AssistedFactory factory);
}
