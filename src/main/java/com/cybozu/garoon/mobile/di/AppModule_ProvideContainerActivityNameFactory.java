/*
 * Exposes the String returned by AppModule.provideContainerActivityName as a Dagger binding; get()
 * calls the module method each time and needs nothing beyond the module instance.
 */
package com.cybozu.garoon.mobile.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideContainerActivityNameFactory implements Factory<String> {
  private final AppModule module;

  private AppModule_ProvideContainerActivityNameFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideContainerActivityName(module);
  }

  public static AppModule_ProvideContainerActivityNameFactory create(AppModule module) {
    return new AppModule_ProvideContainerActivityNameFactory(module);
  }

  public static String provideContainerActivityName(AppModule instance) {
    // A null result from the module method raises a NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideContainerActivityName());
  }
}
