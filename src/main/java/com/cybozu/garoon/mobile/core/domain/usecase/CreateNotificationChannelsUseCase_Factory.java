/*
 * Builds CreateNotificationChannelsUseCase objects for Dagger. create() wraps a Provider of
 * PlatformNotificationChannelRepository, and each get() resolves a repository from it and
 * constructs the use case through newInstance.
 */
package com.cybozu.garoon.mobile.core.domain.usecase;

import com.cybozu.garoon.mobile.core.domain.repository.PlatformNotificationChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CreateNotificationChannelsUseCase_Factory implements Factory<CreateNotificationChannelsUseCase> {
  /**
   * The provider is held rather than a repository, so each get() asks it afresh and follows
   * whatever scope the provider has.
   */
  private final Provider<PlatformNotificationChannelRepository> notificationChannelRepositoryProvider;

  private CreateNotificationChannelsUseCase_Factory(
      Provider<PlatformNotificationChannelRepository> notificationChannelRepositoryProvider) {
    this.notificationChannelRepositoryProvider = notificationChannelRepositoryProvider;
  }

  @Override
  public CreateNotificationChannelsUseCase get() {
    return newInstance(notificationChannelRepositoryProvider.get());
  }

  public static CreateNotificationChannelsUseCase_Factory create(
      Provider<PlatformNotificationChannelRepository> notificationChannelRepositoryProvider) {
    return new CreateNotificationChannelsUseCase_Factory(notificationChannelRepositoryProvider);
  }

  /**
   * This is the only construction path, used by get() and by any caller holding a repository.
   */
  public static CreateNotificationChannelsUseCase newInstance(
      PlatformNotificationChannelRepository notificationChannelRepository) {
    return new CreateNotificationChannelsUseCase(notificationChannelRepository);
  }
}
