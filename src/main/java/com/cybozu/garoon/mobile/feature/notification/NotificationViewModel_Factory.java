/*
 * Builds NotificationViewModel instances from twelve providers. They cover saved state, an Android
 * context, two fetch use cases, a mark-as-read use case, notification, file, temporary-status and
 * time-zone repositories, auth state, a reauthentication launcher and the read-items paging source
 * factory. create stores the providers once. Each get call resolves all twelve in a fixed order
 * and hands the results to newInstance, which calls the constructor in that same order. Nothing is
 * cached, so every get returns a new view model, and whether dependencies are shared rests on each
 * provider's own scoping.
 */
package com.cybozu.garoon.mobile.feature.notification;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.cybozu.garoon.mobile.core.domain.repository.FileRepository;
import com.cybozu.garoon.mobile.core.domain.repository.NotificationRepository;
import com.cybozu.garoon.mobile.core.domain.repository.NotificationTemporaryStatusRepository;
import com.cybozu.garoon.mobile.core.domain.repository.TimeZoneRepository;
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthStateRepository;
import com.cybozu.garoon.mobile.core.domain.usecase.FetchNotificationUnreadApplicationsItemsMoreUseCase;
import com.cybozu.garoon.mobile.core.domain.usecase.FetchNotificationUnreadApplicationsItemsUseCase;
import com.cybozu.garoon.mobile.core.domain.usecase.MarkNotificationAsReadUnreadUseCase;
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  /**
   * Resolved on every get, so each view model receives the handle the provider returns at that
   * moment, not one captured when the factory was built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Only the provider is held; the factory never keeps a resolved Context of its own between
   * calls.
   */
  private final Provider<Context> contextProvider;

  /**
   * The two fetch use cases have separate providers, so each is resolved on its own and may differ
   * in scope.
   */
  private final Provider<FetchNotificationUnreadApplicationsItemsUseCase> fetchNotificationUnreadApplicationsItemsUseCaseProvider;

  private final Provider<FetchNotificationUnreadApplicationsItemsMoreUseCase> fetchNotificationUnreadApplicationsItemsMoreUseCaseProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  /**
   * If this provider comes from NotificationReadItemsPagingSourceFactory_Impl.create, its get
   * returns the same wrapper each time. That wrapper then builds a new paging source on every
   * create call.
   */
  private final Provider<NotificationReadItemsPagingSourceFactory> notificationReadItemsPagingSourceFactoryProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<MarkNotificationAsReadUnreadUseCase> markNotificationAsReadUnreadUseCaseProvider;

  /**
   * The view model and each NotificationReadItemsPagingSource both take a
   * NotificationTemporaryStatusRepository. Whether they see the same instance depends on the
   * providers' scoping, not on this class.
   */
  private final Provider<NotificationTemporaryStatusRepository> notificationTemporaryStatusRepositoryProvider;

  private final Provider<TimeZoneRepository> timeZoneRepositoryProvider;

  private final Provider<AuthStateRepository> authStateRepositoryProvider;

  private final Provider<ReauthenticationLauncher> reauthenticationLauncherProvider;

  /**
   * The constructor is private, so instances come only from create, which passes all twelve
   * providers through unchanged.
   */
  private NotificationViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> contextProvider,
      Provider<FetchNotificationUnreadApplicationsItemsUseCase> fetchNotificationUnreadApplicationsItemsUseCaseProvider,
      Provider<FetchNotificationUnreadApplicationsItemsMoreUseCase> fetchNotificationUnreadApplicationsItemsMoreUseCaseProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<NotificationReadItemsPagingSourceFactory> notificationReadItemsPagingSourceFactoryProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<MarkNotificationAsReadUnreadUseCase> markNotificationAsReadUnreadUseCaseProvider,
      Provider<NotificationTemporaryStatusRepository> notificationTemporaryStatusRepositoryProvider,
      Provider<TimeZoneRepository> timeZoneRepositoryProvider,
      Provider<AuthStateRepository> authStateRepositoryProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    // Only references are stored here; no provider is called, so building the factory never
    // triggers creation of any dependency.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contextProvider = contextProvider;
    this.fetchNotificationUnreadApplicationsItemsUseCaseProvider = fetchNotificationUnreadApplicationsItemsUseCaseProvider;
    this.fetchNotificationUnreadApplicationsItemsMoreUseCaseProvider = fetchNotificationUnreadApplicationsItemsMoreUseCaseProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.notificationReadItemsPagingSourceFactoryProvider = notificationReadItemsPagingSourceFactoryProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.markNotificationAsReadUnreadUseCaseProvider = markNotificationAsReadUnreadUseCaseProvider;
    this.notificationTemporaryStatusRepositoryProvider = notificationTemporaryStatusRepositoryProvider;
    this.timeZoneRepositoryProvider = timeZoneRepositoryProvider;
    this.authStateRepositoryProvider = authStateRepositoryProvider;
    this.reauthenticationLauncherProvider = reauthenticationLauncherProvider;
  }

  @Override
  public NotificationViewModel get() {
    // Java evaluates the provider calls left to right, in declaration order. If one throws, later
    // providers are not asked and no view model is built.
    return newInstance(savedStateHandleProvider.get(), contextProvider.get(), fetchNotificationUnreadApplicationsItemsUseCaseProvider.get(), fetchNotificationUnreadApplicationsItemsMoreUseCaseProvider.get(), notificationRepositoryProvider.get(), notificationReadItemsPagingSourceFactoryProvider.get(), fileRepositoryProvider.get(), markNotificationAsReadUnreadUseCaseProvider.get(), notificationTemporaryStatusRepositoryProvider.get(), timeZoneRepositoryProvider.get(), authStateRepositoryProvider.get(), reauthenticationLauncherProvider.get());
  }

  /**
   * Nothing is checked here; a null provider fails only later, when get dereferences it.
   */
  public static NotificationViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Context> contextProvider,
      Provider<FetchNotificationUnreadApplicationsItemsUseCase> fetchNotificationUnreadApplicationsItemsUseCaseProvider,
      Provider<FetchNotificationUnreadApplicationsItemsMoreUseCase> fetchNotificationUnreadApplicationsItemsMoreUseCaseProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<NotificationReadItemsPagingSourceFactory> notificationReadItemsPagingSourceFactoryProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<MarkNotificationAsReadUnreadUseCase> markNotificationAsReadUnreadUseCaseProvider,
      Provider<NotificationTemporaryStatusRepository> notificationTemporaryStatusRepositoryProvider,
      Provider<TimeZoneRepository> timeZoneRepositoryProvider,
      Provider<AuthStateRepository> authStateRepositoryProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    return new NotificationViewModel_Factory(savedStateHandleProvider, contextProvider, fetchNotificationUnreadApplicationsItemsUseCaseProvider, fetchNotificationUnreadApplicationsItemsMoreUseCaseProvider, notificationRepositoryProvider, notificationReadItemsPagingSourceFactoryProvider, fileRepositoryProvider, markNotificationAsReadUnreadUseCaseProvider, notificationTemporaryStatusRepositoryProvider, timeZoneRepositoryProvider, authStateRepositoryProvider, reauthenticationLauncherProvider);
  }

  /**
   * Builds the view model from values already in hand, without providers; the arguments follow the
   * same order as the constructor and get.
   */
  public static NotificationViewModel newInstance(SavedStateHandle savedStateHandle, Context context,
      FetchNotificationUnreadApplicationsItemsUseCase fetchNotificationUnreadApplicationsItemsUseCase,
      FetchNotificationUnreadApplicationsItemsMoreUseCase fetchNotificationUnreadApplicationsItemsMoreUseCase,
      NotificationRepository notificationRepository,
      NotificationReadItemsPagingSourceFactory notificationReadItemsPagingSourceFactory,
      FileRepository fileRepository,
      MarkNotificationAsReadUnreadUseCase markNotificationAsReadUnreadUseCase,
      NotificationTemporaryStatusRepository notificationTemporaryStatusRepository,
      TimeZoneRepository timeZoneRepository, AuthStateRepository authStateRepository,
      ReauthenticationLauncher reauthenticationLauncher) {
    return new NotificationViewModel(savedStateHandle, context, fetchNotificationUnreadApplicationsItemsUseCase, fetchNotificationUnreadApplicationsItemsMoreUseCase, notificationRepository, notificationReadItemsPagingSourceFactory, fileRepository, markNotificationAsReadUnreadUseCase, notificationTemporaryStatusRepository, timeZoneRepository, authStateRepository, reauthenticationLauncher);
  }
}
