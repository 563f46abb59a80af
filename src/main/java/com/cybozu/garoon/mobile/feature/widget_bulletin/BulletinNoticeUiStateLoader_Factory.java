/*
 * Builds BulletinNoticeUiStateLoader objects from two providers, one for the unread-applications
 * use case and one for the bulletin notices repository. Each get() call resolves both providers
 * and passes the results to the loader's constructor through newInstance, so each call builds a
 * new loader. The constructor is private, so create is the only way to get a factory.
 */
package com.cybozu.garoon.mobile.feature.widget_bulletin;

import com.cybozu.garoon.mobile.core.domain.repository.WidgetBulletinNoticesRepository;
import com.cybozu.garoon.mobile.core.domain.usecase.FetchNotificationUnreadApplicationsItemsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BulletinNoticeUiStateLoader_Factory implements Factory<BulletinNoticeUiStateLoader> {
  private final Provider<FetchNotificationUnreadApplicationsItemsUseCase> fetchNotificationUnreadApplicationsItemsUseCaseProvider;

  private final Provider<WidgetBulletinNoticesRepository> repositoryProvider;

  private BulletinNoticeUiStateLoader_Factory(
      Provider<FetchNotificationUnreadApplicationsItemsUseCase> fetchNotificationUnreadApplicationsItemsUseCaseProvider,
      Provider<WidgetBulletinNoticesRepository> repositoryProvider) {
    this.fetchNotificationUnreadApplicationsItemsUseCaseProvider = fetchNotificationUnreadApplicationsItemsUseCaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BulletinNoticeUiStateLoader get() {
    // The use case provider is read before the repository provider, matching the loader
    // constructor's parameter order. Any sharing of these objects between loaders comes from how
    // the providers are scoped.
    return newInstance(fetchNotificationUnreadApplicationsItemsUseCaseProvider.get(), repositoryProvider.get());
  }

  public static BulletinNoticeUiStateLoader_Factory create(
      Provider<FetchNotificationUnreadApplicationsItemsUseCase> fetchNotificationUnreadApplicationsItemsUseCaseProvider,
      Provider<WidgetBulletinNoticesRepository> repositoryProvider) {
    return new BulletinNoticeUiStateLoader_Factory(fetchNotificationUnreadApplicationsItemsUseCaseProvider, repositoryProvider);
  }

  /**
   * Constructs a loader directly from resolved dependencies. The argument order must stay the same
   * as the loader constructor's.
   */
  public static BulletinNoticeUiStateLoader newInstance(
      FetchNotificationUnreadApplicationsItemsUseCase fetchNotificationUnreadApplicationsItemsUseCase,
      WidgetBulletinNoticesRepository repository) {
    return new BulletinNoticeUiStateLoader(fetchNotificationUnreadApplicationsItemsUseCase, repository);
  }
}
