/*
 * Fills three dependency fields of the application object from providers. create stores one
 * provider per dependency in a new injector. injectMembers then calls get on each provider and
 * hands each result to a static setter that assigns the matching field directly. The static
 * setters can also be called on their own with a value that is already built, which skips the
 * providers entirely.
 */
package com.cybozu.garoon.mobile;

import androidx.hilt.work.HiltWorkerFactory;

import com.cybozu.garoon.mobile.core.domain.usecase.CreateNotificationChannelsUseCase;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class GaroonApplication_MembersInjector implements MembersInjector<GaroonApplication> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<CreateNotificationChannelsUseCase> createNotificationChannelsUseCaseProvider;

  private final Provider<GaroonUncaughtExceptionHandler> garoonUncaughtExceptionHandlerProvider;

  /**
   * Private, so instances come only from create.
   */
  private GaroonApplication_MembersInjector(
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<CreateNotificationChannelsUseCase> createNotificationChannelsUseCaseProvider,
      Provider<GaroonUncaughtExceptionHandler> garoonUncaughtExceptionHandlerProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
    this.createNotificationChannelsUseCaseProvider = createNotificationChannelsUseCaseProvider;
    this.garoonUncaughtExceptionHandlerProvider = garoonUncaughtExceptionHandlerProvider;
  }

  @Override
  public void injectMembers(GaroonApplication instance) {
    // The providers are queried here at injection time, not when the injector is built, and always
    // in this order: worker factory, notification-channel use case, exception handler.
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectCreateNotificationChannelsUseCase(instance, createNotificationChannelsUseCaseProvider.get());
    injectGaroonUncaughtExceptionHandler(instance, garoonUncaughtExceptionHandlerProvider.get());
  }

  public static MembersInjector<GaroonApplication> create(
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<CreateNotificationChannelsUseCase> createNotificationChannelsUseCaseProvider,
      Provider<GaroonUncaughtExceptionHandler> garoonUncaughtExceptionHandlerProvider) {
    return new GaroonApplication_MembersInjector(workerFactoryProvider, createNotificationChannelsUseCaseProvider, garoonUncaughtExceptionHandlerProvider);
  }

  /**
   * Assigns the field directly, so the application's field must be visible from this package. The
   * annotation names the fully qualified field that this method writes.
   */
  @InjectedFieldSignature("com.cybozu.garoon.mobile.GaroonApplication.workerFactory")
  public static void injectWorkerFactory(GaroonApplication instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  @InjectedFieldSignature("com.cybozu.garoon.mobile.GaroonApplication.createNotificationChannelsUseCase")
  public static void injectCreateNotificationChannelsUseCase(GaroonApplication instance,
      CreateNotificationChannelsUseCase createNotificationChannelsUseCase) {
    instance.createNotificationChannelsUseCase = createNotificationChannelsUseCase;
  }

  @InjectedFieldSignature("com.cybozu.garoon.mobile.GaroonApplication.garoonUncaughtExceptionHandler")
  public static void injectGaroonUncaughtExceptionHandler(GaroonApplication instance,
      GaroonUncaughtExceptionHandler garoonUncaughtExceptionHandler) {
    instance.garoonUncaughtExceptionHandler = garoonUncaughtExceptionHandler;
  }
}
