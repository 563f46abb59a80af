/*
 * Supplies the schedule widget receiver's ComponentName to Dagger by calling
 * AppModule.provideScheduleWidgetReceiverComponentName with a Context from the stored provider.
 * create() binds the module instance and the provider, and get() resolves the Context on each call
 * before delegating.
 */
package com.cybozu.garoon.mobile.di;

import android.content.ComponentName;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideScheduleWidgetReceiverComponentNameFactory implements Factory<ComponentName> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private AppModule_ProvideScheduleWidgetReceiverComponentNameFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ComponentName get() {
    return provideScheduleWidgetReceiverComponentName(module, contextProvider.get());
  }

  public static AppModule_ProvideScheduleWidgetReceiverComponentNameFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideScheduleWidgetReceiverComponentNameFactory(module, contextProvider);
  }

  public static ComponentName provideScheduleWidgetReceiverComponentName(AppModule instance,
      Context context) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so the failure surfaces at injection time rather than when the ComponentName is later used.
    return Preconditions.checkNotNullFromProvides(instance.provideScheduleWidgetReceiverComponentName(context));
  }
}
