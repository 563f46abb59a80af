/*
 * Fills two fields of an AlarmReceiver from providers: a string qualified as the container
 * activity name, and a FetchTimeZoneUseCase. create only stores the two providers. injectMembers
 * asks each provider for a value at call time and hands it to the static setters. Those setters
 * assign the fields directly, so the fields must be reachable from this package.
 */
package com.cybozu.garoon.mobile.worker.alarm;

import com.cybozu.garoon.mobile.core.domain.usecase.FetchTimeZoneUseCase;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AlarmReceiver_MembersInjector implements MembersInjector<AlarmReceiver> {
  private final Provider<String> containerActivityNameProvider;

  private final Provider<FetchTimeZoneUseCase> fetchTimeZoneUseCaseProvider;

  private AlarmReceiver_MembersInjector(Provider<String> containerActivityNameProvider,
      Provider<FetchTimeZoneUseCase> fetchTimeZoneUseCaseProvider) {
    this.containerActivityNameProvider = containerActivityNameProvider;
    this.fetchTimeZoneUseCaseProvider = fetchTimeZoneUseCaseProvider;
  }

  public static MembersInjector<AlarmReceiver> create(
      Provider<String> containerActivityNameProvider,
      Provider<FetchTimeZoneUseCase> fetchTimeZoneUseCaseProvider) {
    return new AlarmReceiver_MembersInjector(containerActivityNameProvider, fetchTimeZoneUseCaseProvider);
  }

  @Override
  public void injectMembers(AlarmReceiver instance) {
    // Values are requested on every injection and not cached here, so each receiver gets whatever
    // the providers return at that moment.
    injectContainerActivityName(instance, containerActivityNameProvider.get());
    injectFetchTimeZoneUseCase(instance, fetchTimeZoneUseCaseProvider.get());
  }

  // Being static, this setter can be called with a value obtained elsewhere, without an injector
  // instance; the annotation names the exact field it writes.
  @InjectedFieldSignature("com.cybozu.garoon.mobile.worker.alarm.AlarmReceiver.containerActivityName")
  public static void injectContainerActivityName(AlarmReceiver instance,
      @com.cybozu.garoon.mobile.core.common.di.ContainerActivityName String containerActivityName) {
    instance.containerActivityName = containerActivityName;
  }

  @InjectedFieldSignature("com.cybozu.garoon.mobile.worker.alarm.AlarmReceiver.fetchTimeZoneUseCase")
  public static void injectFetchTimeZoneUseCase(AlarmReceiver instance,
      FetchTimeZoneUseCase fetchTimeZoneUseCase) {
    instance.fetchTimeZoneUseCase = fetchTimeZoneUseCase;
  }
}
