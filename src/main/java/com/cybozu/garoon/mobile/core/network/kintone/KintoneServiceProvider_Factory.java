/*
 * Supplies KintoneServiceProvider instances for Dagger injection. Unlike the data-source
 * factories, get() resolves all three dependencies at once: the credential configuration loader,
 * the OkHttp CookieJar and the Android Context. It passes them as plain values to the constructor.
 * Nothing is deferred, so all three must be obtainable whenever get() runs.
 */
package com.cybozu.garoon.mobile.core.network.kintone;

import android.content.Context;

import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfigurationLoader;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.CookieJar;

public final class KintoneServiceProvider_Factory implements Factory<KintoneServiceProvider> {
  private final Provider<CredentialConfigurationLoader> credentialConfigurationLoaderProvider;

  private final Provider<CookieJar> cookieJarProvider;

  private final Provider<Context> contextProvider;

  /**
   * Private so instances come only through create(), which keeps the three providers in loader,
   * cookie jar, context order.
   */
  private KintoneServiceProvider_Factory(
      Provider<CredentialConfigurationLoader> credentialConfigurationLoaderProvider,
      Provider<CookieJar> cookieJarProvider, Provider<Context> contextProvider) {
    this.credentialConfigurationLoaderProvider = credentialConfigurationLoaderProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public KintoneServiceProvider get() {
    // Resolves the providers in argument order and builds a new object each call; a failure in any
    // provider aborts the call before construction.
    return newInstance(
        credentialConfigurationLoaderProvider.get(),
        cookieJarProvider.get(),
        contextProvider.get());
  }

  public static KintoneServiceProvider_Factory create(
      Provider<CredentialConfigurationLoader> credentialConfigurationLoaderProvider,
      Provider<CookieJar> cookieJarProvider, Provider<Context> contextProvider) {
    return new KintoneServiceProvider_Factory(
      credentialConfigurationLoaderProvider,
      cookieJarProvider,
      contextProvider);
  }

  /**
   * Takes concrete values, not providers, so a direct caller must already hold a loader, cookie
   * jar and context.
   */
  public static KintoneServiceProvider newInstance(
      CredentialConfigurationLoader credentialConfigurationLoader, CookieJar cookieJar,
      Context context) {
    return new KintoneServiceProvider(credentialConfigurationLoader, cookieJar, context);
  }
}
