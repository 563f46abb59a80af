/*
 * Builds a GaroonServiceProvider for Dagger from three inputs: a credential configuration loader,
 * an OkHttp cookie jar and an Android Context. The graph gets the factory through create. Each get
 * call then pulls a current value from every provider and passes the three to newInstance, which
 * calls the constructor directly. Nothing is cached here, so each get builds a new provider
 * object.
 */
package com.cybozu.garoon.mobile.core.network;

import android.content.Context;

import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfigurationLoader;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.CookieJar;

public final class GaroonServiceProvider_Factory implements Factory<GaroonServiceProvider> {
  /**
   * Resolved on every get call. The factory keeps no instance of its own, so any single-instance
   * behaviour comes from how the graph wraps it.
   */
  private final Provider<CredentialConfigurationLoader> credentialConfigurationLoaderProvider;

  private final Provider<CookieJar> cookieJarProvider;

  private final Provider<Context> contextProvider;

  private GaroonServiceProvider_Factory(
      Provider<CredentialConfigurationLoader> credentialConfigurationLoaderProvider,
      Provider<CookieJar> cookieJarProvider, Provider<Context> contextProvider) {
    this.credentialConfigurationLoaderProvider = credentialConfigurationLoaderProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GaroonServiceProvider get() {
    // The argument order must match the constructor's parameters: loader, then cookie jar, then
    // context.
    return newInstance(credentialConfigurationLoaderProvider.get(), cookieJarProvider.get(), contextProvider.get());
  }

  public static GaroonServiceProvider_Factory create(
      Provider<CredentialConfigurationLoader> credentialConfigurationLoaderProvider,
      Provider<CookieJar> cookieJarProvider, Provider<Context> contextProvider) {
    return new GaroonServiceProvider_Factory(credentialConfigurationLoaderProvider, cookieJarProvider, contextProvider);
  }

  public static GaroonServiceProvider newInstance(
      CredentialConfigurationLoader credentialConfigurationLoader, CookieJar cookieJar,
      Context context) {
    return new GaroonServiceProvider(credentialConfigurationLoader, cookieJar, context);
  }
}
