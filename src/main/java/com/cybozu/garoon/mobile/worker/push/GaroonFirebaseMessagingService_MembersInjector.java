/*
 * Fills eight fields of an already-built GaroonFirebaseMessagingService with dependencies. Create
 * stores one provider per field. InjectMembers then calls get on each provider in a fixed order
 * and hands the result to the matching static inject method, which assigns that single field. The
 * static inject methods can also be called directly to set one field without going through a
 * provider.
 */
package com.cybozu.garoon.mobile.worker.push;

import coil3.ImageLoader;

import com.cybozu.garoon.mobile.core.domain.model.GaroonEnvironment;
import com.cybozu.garoon.mobile.core.domain.repository.AlarmConfigurationRepository;
import com.cybozu.garoon.mobile.core.domain.repository.AlarmPermissionRepository;
import com.cybozu.garoon.mobile.core.domain.repository.EnhanceToMeNotificationRepository;
import com.cybozu.garoon.mobile.core.domain.repository.debug.PushNotificationPayloadRepository;
import com.cybozu.garoon.mobile.core.domain.usecase.RegistryAlarmUseCase;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class GaroonFirebaseMessagingService_MembersInjector implements MembersInjector<GaroonFirebaseMessagingService> {
  /**
   * Provider of the string qualified as the container activity name; the qualifier on the inject
   * method decides which bound string is supplied.
   */
  private final Provider<String> containerActivityNameProvider;

  private final Provider<GaroonEnvironment> garoonEnvironmentProvider;

  private final Provider<EnhanceToMeNotificationRepository> enhanceToMeNotificationRepositoryProvider;

  private final Provider<PushNotificationPayloadRepository> pushNotificationPayloadRepositoryProvider;

  private final Provider<AlarmConfigurationRepository> alarmConfigurationRepositoryProvider;

  private final Provider<AlarmPermissionRepository> alarmPermissionRepositoryProvider;

  private final Provider<RegistryAlarmUseCase> registryAlarmUseCaseProvider;

  /**
   * The image loader type comes from the coil3 library; its provider is resolved last in
   * injectMembers.
   */
  private final Provider<ImageLoader> imageLoaderProvider;

  /**
   * Private so that instances come only from create; each argument is kept as is and not resolved
   * until injectMembers runs.
   */
  private GaroonFirebaseMessagingService_MembersInjector(Provider<String> containerActivityNameProvider,
      Provider<GaroonEnvironment> garoonEnvironmentProvider,
      Provider<EnhanceToMeNotificationRepository> enhanceToMeNotificationRepositoryProvider,
      Provider<PushNotificationPayloadRepository> pushNotificationPayloadRepositoryProvider,
      Provider<AlarmConfigurationRepository> alarmConfigurationRepositoryProvider,
      Provider<AlarmPermissionRepository> alarmPermissionRepositoryProvider,
      Provider<RegistryAlarmUseCase> registryAlarmUseCaseProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    // Stored without null checks; a null provider fails only later, when injectMembers calls get
    // on it.
    this.containerActivityNameProvider = containerActivityNameProvider;
    this.garoonEnvironmentProvider = garoonEnvironmentProvider;
    this.enhanceToMeNotificationRepositoryProvider = enhanceToMeNotificationRepositoryProvider;
    this.pushNotificationPayloadRepositoryProvider = pushNotificationPayloadRepositoryProvider;
    this.alarmConfigurationRepositoryProvider = alarmConfigurationRepositoryProvider;
    this.alarmPermissionRepositoryProvider = alarmPermissionRepositoryProvider;
    this.registryAlarmUseCaseProvider = registryAlarmUseCaseProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Resolves every provider on each call, so two injected services may get different objects
   * unless a binding is scoped. The field order matches the constructor's argument order.
   */
  @Override
  public void injectMembers(GaroonFirebaseMessagingService instance) {
    // A provider that throws stops injection here, leaving the later fields unset.
    injectContainerActivityName(instance, containerActivityNameProvider.get());
    injectGaroonEnvironment(instance, garoonEnvironmentProvider.get());
    // Repositories and the use case are fetched one after another, so any provider with side
    // effects on get runs in this order.
    injectEnhanceToMeNotificationRepository(instance, enhanceToMeNotificationRepositoryProvider.get());
    injectPushNotificationPayloadRepository(instance, pushNotificationPayloadRepositoryProvider.get());
    injectAlarmConfigurationRepository(instance, alarmConfigurationRepositoryProvider.get());
    injectAlarmPermissionRepository(instance, alarmPermissionRepositoryProvider.get());
    injectRegistryAlarmUseCase(instance, registryAlarmUseCaseProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Takes the eight providers in field order and wraps them in a new injector; nothing is resolved
   * yet.
   */
  public static MembersInjector<GaroonFirebaseMessagingService> create(
      Provider<String> containerActivityNameProvider,
      Provider<GaroonEnvironment> garoonEnvironmentProvider,
      Provider<EnhanceToMeNotificationRepository> enhanceToMeNotificationRepositoryProvider,
      Provider<PushNotificationPayloadRepository> pushNotificationPayloadRepositoryProvider,
      Provider<AlarmConfigurationRepository> alarmConfigurationRepositoryProvider,
      Provider<AlarmPermissionRepository> alarmPermissionRepositoryProvider,
      Provider<RegistryAlarmUseCase> registryAlarmUseCaseProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    // Builds a fresh injector on each call. The injector keeps no per-service state, so one
    // injector can serve many services.
    return new GaroonFirebaseMessagingService_MembersInjector(containerActivityNameProvider, garoonEnvironmentProvider, enhanceToMeNotificationRepositoryProvider, pushNotificationPayloadRepositoryProvider, alarmConfigurationRepositoryProvider, alarmPermissionRepositoryProvider, registryAlarmUseCaseProvider, imageLoaderProvider);
  }

  /**
   * The annotation records the target field's qualified name. The String parameter carries the
   * container-activity-name qualifier, so only the string bound under that qualifier is injected.
   */
  @InjectedFieldSignature("com.cybozu.garoon.mobile.worker.push.GaroonFirebaseMessagingService.containerActivityName")
  public static void injectContainerActivityName(GaroonFirebaseMessagingService instance,
      @com.cybozu.garoon.mobile.core.common.di.ContainerActivityName String containerActivityName) {
    // Plain field assignment: the field must be visible to this package, and a null argument is
    // stored as null.
    instance.containerActivityName = containerActivityName;
  }

  /**
   * Each remaining inject method follows the same pattern: a static setter that overwrites one
   * field and can be used apart from injectMembers.
   */
  @InjectedFieldSignature("com.cybozu.garoon.mobile.worker.push.GaroonFirebaseMessagingService.garoonEnvironment")
  public static void injectGaroonEnvironment(GaroonFirebaseMessagingService instance,
      GaroonEnvironment garoonEnvironment) {
    instance.garoonEnvironment = garoonEnvironment;
  }

  @InjectedFieldSignature("com.cybozu.garoon.mobile.worker.push.GaroonFirebaseMessagingService.enhanceToMeNotificationRepository")
  public static void injectEnhanceToMeNotificationRepository(
      GaroonFirebaseMessagingService instance,
      EnhanceToMeNotificationRepository enhanceToMeNotificationRepository) {
    instance.enhanceToMeNotificationRepository = enhanceToMeNotificationRepository;
  }

  @InjectedFieldSignature("com.cybozu.garoon.mobile.worker.push.GaroonFirebaseMessagingService.pushNotificationPayloadRepository")
  public static void injectPushNotificationPayloadRepository(
      GaroonFirebaseMessagingService instance,
      PushNotificationPayloadRepository pushNotificationPayloadRepository) {
    instance.pushNotificationPayloadRepository = pushNotificationPayloadRepository;
  }

  @InjectedFieldSignature("com.cybozu.garoon.mobile.worker.push.GaroonFirebaseMessagingService.alarmConfigurationRepository")
  public static void injectAlarmConfigurationRepository(GaroonFirebaseMessagingService instance,
      AlarmConfigurationRepository alarmConfigurationRepository) {
    instance.alarmConfigurationRepository = alarmConfigurationRepository;
  }

  @InjectedFieldSignature("com.cybozu.garoon.mobile.worker.push.GaroonFirebaseMessagingService.alarmPermissionRepository")
  public static void injectAlarmPermissionRepository(GaroonFirebaseMessagingService instance,
      AlarmPermissionRepository alarmPermissionRepository) {
    instance.alarmPermissionRepository = alarmPermissionRepository;
  }

  @InjectedFieldSignature("com.cybozu.garoon.mobile.worker.push.GaroonFirebaseMessagingService.registryAlarmUseCase")
  public static void injectRegistryAlarmUseCase(GaroonFirebaseMessagingService instance,
      RegistryAlarmUseCase registryAlarmUseCase) {
    instance.registryAlarmUseCase = registryAlarmUseCase;
  }

  @InjectedFieldSignature("com.cybozu.garoon.mobile.worker.push.GaroonFirebaseMessagingService.imageLoader")
  public static void injectImageLoader(GaroonFirebaseMessagingService instance,
      ImageLoader imageLoader) {
    // Last field set by injectMembers; once this returns, every field this injector covers has
    // been assigned.
    instance.imageLoader = imageLoader;
  }
}
