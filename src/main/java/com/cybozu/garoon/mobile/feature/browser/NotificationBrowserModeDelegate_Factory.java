/*
 * Builds NotificationBrowserModeDelegate for dependency injection from two dependencies, a
 * MarkNotificationAsReadUnreadUseCase and a NotificationTemporaryStatusRepository. create stores
 * the two providers. get resolves both and passes them to newInstance, which calls the delegate's
 * constructor.
 */
package com.cybozu.garoon.mobile.feature.browser;

import com.cybozu.garoon.mobile.core.domain.repository.NotificationTemporaryStatusRepository;
import com.cybozu.garoon.mobile.core.domain.usecase.MarkNotificationAsReadUnreadUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationBrowserModeDelegate_Factory implements Factory<NotificationBrowserModeDelegate> {
  private final Provider<MarkNotificationAsReadUnreadUseCase> markNotificationAsReadUnreadUseCaseProvider;

  private final Provider<NotificationTemporaryStatusRepository> notificationTemporaryStatusRepositoryProvider;

  private NotificationBrowserModeDelegate_Factory(
      Provider<MarkNotificationAsReadUnreadUseCase> markNotificationAsReadUnreadUseCaseProvider,
      Provider<NotificationTemporaryStatusRepository> notificationTemporaryStatusRepositoryProvider) {
    this.markNotificationAsReadUnreadUseCaseProvider = markNotificationAsReadUnreadUseCaseProvider;
    this.notificationTemporaryStatusRepositoryProvider = notificationTemporaryStatusRepositoryProvider;
  }

  @Override
  public NotificationBrowserModeDelegate get() {
    // Both providers are called in argument order on every call, so each delegate gets whatever
    // its bindings return at that moment, and a new delegate results each time.
    return newInstance(markNotificationAsReadUnreadUseCaseProvider.get(), notificationTemporaryStatusRepositoryProvider.get());
  }

  /**
   * Public entry point, since the constructor is private.
   */
  public static NotificationBrowserModeDelegate_Factory create(
      Provider<MarkNotificationAsReadUnreadUseCase> markNotificationAsReadUnreadUseCaseProvider,
      Provider<NotificationTemporaryStatusRepository> notificationTemporaryStatusRepositoryProvider) {
    return new NotificationBrowserModeDelegate_Factory(markNotificationAsReadUnreadUseCaseProvider, notificationTemporaryStatusRepositoryProvider);
  }

  /**
   * Parameter order must match the delegate's constructor; the two types differ, so a swap fails
   * to compile.
   */
  public static NotificationBrowserModeDelegate newInstance(
      MarkNotificationAsReadUnreadUseCase markNotificationAsReadUnreadUseCase,
      NotificationTemporaryStatusRepository notificationTemporaryStatusRepository) {
    return new NotificationBrowserModeDelegate(markNotificationAsReadUnreadUseCase, notificationTemporaryStatusRepository);
  }
}
