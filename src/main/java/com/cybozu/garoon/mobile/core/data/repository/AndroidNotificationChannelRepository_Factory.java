/*
 * Supplies AndroidNotificationChannelRepository instances built from an androidx
 * NotificationManagerCompat and an Android Context, both obtained through Dagger Provider handles.
 * get resolves the two providers on each call and passes them to newInstance, which is the one
 * place the constructor is invoked.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AndroidNotificationChannelRepository_Factory implements Factory<AndroidNotificationChannelRepository> {
  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private final Provider<Context> contextProvider;

  private AndroidNotificationChannelRepository_Factory(
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<Context> contextProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidNotificationChannelRepository get() {
    // The notification manager is requested before the Context, because Java evaluates arguments
    // left to right. Every call yields a new repository.
    return newInstance(notificationManagerProvider.get(), contextProvider.get());
  }

  public static AndroidNotificationChannelRepository_Factory create(
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<Context> contextProvider) {
    return new AndroidNotificationChannelRepository_Factory(notificationManagerProvider, contextProvider);
  }

  public static AndroidNotificationChannelRepository newInstance(
      NotificationManagerCompat notificationManager, Context context) {
    return new AndroidNotificationChannelRepository(notificationManager, context);
  }
}
