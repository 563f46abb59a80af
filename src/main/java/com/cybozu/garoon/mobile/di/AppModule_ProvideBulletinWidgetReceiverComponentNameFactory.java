/*
 * Supplies the bulletin widget receiver's ComponentName to Dagger by calling
 * AppModule.provideBulletinWidgetReceiverComponentName with a Context from the stored provider.
 * create() binds the module instance and the provider, and get() resolves the Context again on
 * every call before delegating.
 */
package com.cybozu.garoon.mobile.di;

import android.content.ComponentName;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideBulletinWidgetReceiverComponentNameFactory implements Factory<ComponentName> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private AppModule_ProvideBulletinWidgetReceiverComponentNameFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ComponentName get() {
    return provideBulletinWidgetReceiverComponentName(module, contextProvider.get());
  }

  public static AppModule_ProvideBulletinWidgetReceiverComponentNameFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideBulletinWidgetReceiverComponentNameFactory(module, contextProvider);
  }

  public static ComponentName provideBulletinWidgetReceiverComponentName(AppModule instance,
      Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a missing ComponentName fails at injection time rather than later when it is used.
    return Preconditions.checkNotNullFromProvides(instance.provideBulletinWidgetReceiverComponentName(context));
  }
}
