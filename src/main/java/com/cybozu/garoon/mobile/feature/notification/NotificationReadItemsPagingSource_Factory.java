/*
 * Creates NotificationReadItemsPagingSource objects from a mix of injected and caller-supplied
 * inputs. The two repository providers are fixed when create runs. Each get call then resolves
 * both providers and combines them with the filter flag, application code and unread-list refresh
 * callback passed in. The class does not implement Factory, because its get takes arguments;
 * NotificationReadItemsPagingSourceFactory_Impl calls it instead.
 */
package com.cybozu.garoon.mobile.feature.notification;

import com.cybozu.garoon.mobile.core.domain.repository.NotificationRepository;
import com.cybozu.garoon.mobile.core.domain.repository.NotificationTemporaryStatusRepository;
import com.cybozu.garoon.mobile.core.model.notification.NotificationApplicationCode;

import dagger.internal.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NotificationReadItemsPagingSource_Factory {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<NotificationTemporaryStatusRepository> notificationTemporaryStatusRepositoryProvider;

  private NotificationReadItemsPagingSource_Factory(
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<NotificationTemporaryStatusRepository> notificationTemporaryStatusRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.notificationTemporaryStatusRepositoryProvider = notificationTemporaryStatusRepositoryProvider;
  }

  /**
   * Each call constructs a new paging source, so different codes or filter flags give separate
   * sources, each holding its own parameters and callback.
   */
  public NotificationReadItemsPagingSource get(boolean isFilterSet, NotificationApplicationCode code,
      Function0<Unit> refreshUnreadList) {
    return newInstance(notificationRepositoryProvider.get(), notificationTemporaryStatusRepositoryProvider.get(), isFilterSet, code, refreshUnreadList);
  }

  public static NotificationReadItemsPagingSource_Factory create(
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<NotificationTemporaryStatusRepository> notificationTemporaryStatusRepositoryProvider) {
    return new NotificationReadItemsPagingSource_Factory(notificationRepositoryProvider, notificationTemporaryStatusRepositoryProvider);
  }

  public static NotificationReadItemsPagingSource newInstance(
      NotificationRepository notificationRepository,
      NotificationTemporaryStatusRepository notificationTemporaryStatusRepository,
      boolean isFilterSet, NotificationApplicationCode code, Function0<Unit> refreshUnreadList) {
    // Repositories come first, then the flag, code and callback; positional callers must keep this
    // order.
    return new NotificationReadItemsPagingSource(notificationRepository, notificationTemporaryStatusRepository, isFilterSet, code, refreshUnreadList);
  }
}
