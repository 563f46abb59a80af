/*
 * Turns a single Provider of NotificationManagerCompat into AndroidNotificationRepository objects:
 * get pulls the manager and calls newInstance, which runs the constructor.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AndroidNotificationRepository_Factory implements Factory<AndroidNotificationRepository> {
  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private AndroidNotificationRepository_Factory(
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public AndroidNotificationRepository get() {
    // Nothing is cached here, so repeated get() calls build separate repositories even if the
    // provider returns the same manager each time.
    return newInstance(notificationManagerProvider.get());
  }

  public static AndroidNotificationRepository_Factory create(
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    return new AndroidNotificationRepository_Factory(notificationManagerProvider);
  }

  public static AndroidNotificationRepository newInstance(
      NotificationManagerCompat notificationManager) {
    return new AndroidNotificationRepository(notificationManager);
  }
}
