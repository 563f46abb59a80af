/*
 * Builds RegistryAlarmsWorker objects from two values supplied when the worker is requested, a
 * Context and WorkerParameters. It combines them with three injected dependencies: an
 * AlarmEventsRepository, a FetchTimeZoneUseCase and a RegistryAlarmsWork. create stores the three
 * providers; get reads each of them and passes all five values to newInstance, which calls the
 * worker constructor. Because get needs the two per-call arguments, this class does not implement
 * Factory, and the assisted factory implementation reaches it through get.
 */
package com.cybozu.garoon.mobile.worker.alarm;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.cybozu.garoon.mobile.core.domain.repository.AlarmEventsRepository;
import com.cybozu.garoon.mobile.core.domain.usecase.FetchTimeZoneUseCase;
import com.cybozu.garoon.mobile.core.domain.work.RegistryAlarmsWork;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RegistryAlarmsWorker_Factory {
  private final Provider<AlarmEventsRepository> alarmEventsRepositoryProvider;

  private final Provider<FetchTimeZoneUseCase> fetchTimeZoneUseCaseProvider;

  private final Provider<RegistryAlarmsWork> registryAlarmsWorkProvider;

  private RegistryAlarmsWorker_Factory(Provider<AlarmEventsRepository> alarmEventsRepositoryProvider,
      Provider<FetchTimeZoneUseCase> fetchTimeZoneUseCaseProvider,
      Provider<RegistryAlarmsWork> registryAlarmsWorkProvider) {
    this.alarmEventsRepositoryProvider = alarmEventsRepositoryProvider;
    this.fetchTimeZoneUseCaseProvider = fetchTimeZoneUseCaseProvider;
    this.registryAlarmsWorkProvider = registryAlarmsWorkProvider;
  }

  public RegistryAlarmsWorker get(Context context, WorkerParameters workerParams) {
    // Providers are read on every call, in constructor order, and nothing is cached, so two calls
    // give two separate workers.
    return newInstance(context, workerParams, alarmEventsRepositoryProvider.get(), fetchTimeZoneUseCaseProvider.get(), registryAlarmsWorkProvider.get());
  }

  public static RegistryAlarmsWorker_Factory create(
      Provider<AlarmEventsRepository> alarmEventsRepositoryProvider,
      Provider<FetchTimeZoneUseCase> fetchTimeZoneUseCaseProvider,
      Provider<RegistryAlarmsWork> registryAlarmsWorkProvider) {
    return new RegistryAlarmsWorker_Factory(alarmEventsRepositoryProvider, fetchTimeZoneUseCaseProvider, registryAlarmsWorkProvider);
  }

  // Takes all five values directly, so a worker can be built without any providers.
  public static RegistryAlarmsWorker newInstance(Context context, WorkerParameters workerParams,
      AlarmEventsRepository alarmEventsRepository, FetchTimeZoneUseCase fetchTimeZoneUseCase,
      RegistryAlarmsWork registryAlarmsWork) {
    return new RegistryAlarmsWorker(context, workerParams, alarmEventsRepository, fetchTimeZoneUseCase, registryAlarmsWork);
  }
}
