/*
 * Supplies the CookieManager by calling the module's provideCookieManager on each get. This
 * factory takes no dependencies and keeps no copy of the result.
 */
package com.cybozu.garoon.mobile.slash.di;

import android.webkit.CookieManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CookieManagerModule_ProvideCookieManagerFactory implements Factory<CookieManager> {
  private final CookieManagerModule module;

  private CookieManagerModule_ProvideCookieManagerFactory(CookieManagerModule module) {
    this.module = module;
  }

  @Override
  public CookieManager get() {
    return provideCookieManager(module);
  }

  public static CookieManagerModule_ProvideCookieManagerFactory create(CookieManagerModule module) {
    return new CookieManagerModule_ProvideCookieManagerFactory(module);
  }

  public static CookieManager provideCookieManager(CookieManagerModule instance) {
    // A null from the module becomes a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideCookieManager());
  }
}
