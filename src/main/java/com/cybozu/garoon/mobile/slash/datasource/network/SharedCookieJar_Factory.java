/*
 * Supplies SharedCookieJar objects built around an android.webkit CookieManager. get() fetches the
 * manager from its provider and passes it to newInstance. create() wraps a provider, since the
 * constructor is private.
 */
package com.cybozu.garoon.mobile.slash.datasource.network;

import android.webkit.CookieManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SharedCookieJar_Factory implements Factory<SharedCookieJar> {
  private final Provider<CookieManager> cookieManagerProvider;

  private SharedCookieJar_Factory(Provider<CookieManager> cookieManagerProvider) {
    this.cookieManagerProvider = cookieManagerProvider;
  }

  @Override
  public SharedCookieJar get() {
    return newInstance(cookieManagerProvider.get());
  }

  public static SharedCookieJar_Factory create(Provider<CookieManager> cookieManagerProvider) {
    return new SharedCookieJar_Factory(cookieManagerProvider);
  }

  public static SharedCookieJar newInstance(CookieManager cookieManager) {
    return new SharedCookieJar(cookieManager);
  }
}
