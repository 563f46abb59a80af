/*
 * Supplies a NotificationManagerCompat by calling a method on a module instance with a Context.
 * create keeps both the module and the context provider. Each get resolves the context and
 * delegates to the module, and a null result is rejected.
 */
package com.cybozu.garoon.mobile.core.data.di;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NotificationManagerModule_ProvideNotificationManagerCompatFactory implements Factory<NotificationManagerCompat> {
  private final NotificationManagerModule module;

  private final Provider<Context> contextProvider;

  private NotificationManagerModule_ProvideNotificationManagerCompatFactory(
      NotificationManagerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManagerCompat get() {
    // The context is resolved on every get, so each call passes the provider's current Context to
    // the module.
    return provideNotificationManagerCompat(module, contextProvider.get());
  }

  public static NotificationManagerModule_ProvideNotificationManagerCompatFactory create(
      NotificationManagerModule module, Provider<Context> contextProvider) {
    return new NotificationManagerModule_ProvideNotificationManagerCompatFactory(module, contextProvider);
  }

  public static NotificationManagerCompat provideNotificationManagerCompat(
      NotificationManagerModule instance, Context context) {
    // Unlike the singleton-module factories, this uses the module instance stored in the factory.
    // A null return from the module triggers an exception here rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationManagerCompat(context));
  }
}
