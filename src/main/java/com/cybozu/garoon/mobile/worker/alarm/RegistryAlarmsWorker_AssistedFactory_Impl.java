/*
 * Implements the RegistryAlarmsWorker assisted factory by forwarding each create call, with its
 * Context and WorkerParameters, to a RegistryAlarmsWorker_Factory. That factory supplies the
 * remaining injected dependencies. The two static methods each wrap one new instance in an
 * InstanceFactory: one is typed as the javax.inject Provider and the other as Dagger's own
 * Provider.
 */
package com.cybozu.garoon.mobile.worker.alarm;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RegistryAlarmsWorker_AssistedFactory_Impl implements RegistryAlarmsWorker_AssistedFactory {
  private final RegistryAlarmsWorker_Factory delegateFactory;

  RegistryAlarmsWorker_AssistedFactory_Impl(RegistryAlarmsWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RegistryAlarmsWorker create(Context context, WorkerParameters workerParams) {
    // Every call yields a new RegistryAlarmsWorker.
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<RegistryAlarmsWorker_AssistedFactory> create(
      RegistryAlarmsWorker_Factory delegateFactory) {
    return InstanceFactory.create(new RegistryAlarmsWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<RegistryAlarmsWorker_AssistedFactory> createFactoryProvider(
      RegistryAlarmsWorker_Factory delegateFactory) {
    return InstanceFactory.create(new RegistryAlarmsWorker_AssistedFactory_Impl(delegateFactory));
  }
}
