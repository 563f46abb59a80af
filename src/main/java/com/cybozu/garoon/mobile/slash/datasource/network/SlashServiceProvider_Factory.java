/*
 * Builds SlashServiceProvider objects from a credential configuration loader, an OkHttp CookieJar
 * and a UserAgent. Each dependency sits behind a provider set by the private constructor. get()
 * resolves all three and calls newInstance, which invokes the constructor with them in that order.
 * The cookie jar is requested through the okhttp3 interface, so the service provider gets whatever
 * implementation the graph binds to that type.
 */
package com.cybozu.garoon.mobile.slash.datasource.network;

import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfigurationLoader;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.CookieJar;

public final class SlashServiceProvider_Factory implements Factory<SlashServiceProvider> {
  private final Provider<CredentialConfigurationLoader> credentialConfigurationLoaderProvider;

  /**
   * Declared as the okhttp3 CookieJar interface rather than a concrete class, so any binding of
   * that interface can be supplied here.
   */
  private final Provider<CookieJar> cookieJarProvider;

  private final Provider<UserAgent> userAgentProvider;

  private SlashServiceProvider_Factory(
      Provider<CredentialConfigurationLoader> credentialConfigurationLoaderProvider,
      Provider<CookieJar> cookieJarProvider, Provider<UserAgent> userAgentProvider) {
    this.credentialConfigurationLoaderProvider = credentialConfigurationLoaderProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.userAgentProvider = userAgentProvider;
  }

  @Override
  public SlashServiceProvider get() {
    // Providers are queried left to right: loader, cookie jar, then user agent.
    return newInstance(credentialConfigurationLoaderProvider.get(), cookieJarProvider.get(), userAgentProvider.get());
  }

  public static SlashServiceProvider_Factory create(
      Provider<CredentialConfigurationLoader> credentialConfigurationLoaderProvider,
      Provider<CookieJar> cookieJarProvider, Provider<UserAgent> userAgentProvider) {
    return new SlashServiceProvider_Factory(credentialConfigurationLoaderProvider, cookieJarProvider, userAgentProvider);
  }

  public static SlashServiceProvider newInstance(
      CredentialConfigurationLoader credentialConfigurationLoader, CookieJar cookieJar,
      UserAgent userAgent) {
    return new SlashServiceProvider(credentialConfigurationLoader, cookieJar, userAgent);
  }
}
