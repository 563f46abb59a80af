/*
 * Implements NotificationReadItemsPagingSourceFactory by forwarding each create call to a
 * NotificationReadItemsPagingSource_Factory. The filter flag, application code and refresh
 * callback come from the caller, while the repositories come from the delegate's providers. Both
 * static creators wrap one new instance in an InstanceFactory, so every get on the returned
 * provider hands back that same wrapper.
 */
package com.cybozu.garoon.mobile.feature.notification;

import com.cybozu.garoon.mobile.core.model.notification.NotificationApplicationCode;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NotificationReadItemsPagingSourceFactory_Impl implements NotificationReadItemsPagingSourceFactory {
  private final NotificationReadItemsPagingSource_Factory delegateFactory;

  NotificationReadItemsPagingSourceFactory_Impl(NotificationReadItemsPagingSource_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NotificationReadItemsPagingSource create(boolean isFilterSet,
      NotificationApplicationCode code, Function0<Unit> refreshUnreadList) {
    return delegateFactory.get(isFilterSet, code, refreshUnreadList);
  }

  public static Provider<NotificationReadItemsPagingSourceFactory> create(
      NotificationReadItemsPagingSource_Factory delegateFactory) {
    return InstanceFactory.create(new NotificationReadItemsPagingSourceFactory_Impl(delegateFactory));
  }

  /**
   * Same as create, but typed to Dagger's internal Provider rather than javax.inject.Provider.
   */
  public static dagger.internal.Provider<NotificationReadItemsPagingSourceFactory> createFactoryProvider(
      NotificationReadItemsPagingSource_Factory delegateFactory) {
    return InstanceFactory.create(new NotificationReadItemsPagingSourceFactory_Impl(delegateFactory));
  }
}
