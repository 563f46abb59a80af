/*
 * Supplies an OkHttp CookieJar by resolving a CookieManager from its provider and handing it to
 * the module's provideCookieJar, rejecting a null result. create stores the module and the
 * provider once. Each get then repeats the resolve-and-build step, with no caching in this class.
 */
package com.cybozu.garoon.mobile.slash.di;

import android.webkit.CookieManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.CookieJar;

public final class CookieManagerModule_ProvideCookieJarFactory implements Factory<CookieJar> {
  /**
   * Module whose provideCookieJar builds the jar; it is kept so that every get call can ask it
   * again.
   */
  private final CookieManagerModule module;

  private final Provider<CookieManager> cookieManagerProvider;

  private CookieManagerModule_ProvideCookieJarFactory(CookieManagerModule module,
      Provider<CookieManager> cookieManagerProvider) {
    this.module = module;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  @Override
  public CookieJar get() {
    return provideCookieJar(module, cookieManagerProvider.get());
  }

  public static CookieManagerModule_ProvideCookieJarFactory create(CookieManagerModule module,
      Provider<CookieManager> cookieManagerProvider) {
    return new CookieManagerModule_ProvideCookieJarFactory(module, cookieManagerProvider);
  }

  public static CookieJar provideCookieJar(CookieManagerModule instance,
      CookieManager cookieManager) {
    // Throws NullPointerException if the module returns null, so get never hands out a null jar.
    return Preconditions.checkNotNullFromProvides(instance.provideCookieJar(cookieManager));
  }
}
