/*
 * Supplies WebStorage from the module's single instance. create always returns the same shared
 * factory from a lazily initialized holder. Each get delegates to the module.
 */
package com.cybozu.garoon.mobile.core.data.di;

import android.webkit.WebStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebkitStorageModule_ProvideWebStorageFactory implements Factory<WebStorage> {
  @Override
  public WebStorage get() {
    return provideWebStorage();
  }

  public static WebkitStorageModule_ProvideWebStorageFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WebStorage provideWebStorage() {
    // A null WebStorage from the module causes checkNotNullFromProvides to throw instead of
    // returning null.
    return Preconditions.checkNotNullFromProvides(WebkitStorageModule.INSTANCE.provideWebStorage());
  }

  private static final class InstanceHolder {
    static final WebkitStorageModule_ProvideWebStorageFactory INSTANCE = new WebkitStorageModule_ProvideWebStorageFactory();
  }
}
