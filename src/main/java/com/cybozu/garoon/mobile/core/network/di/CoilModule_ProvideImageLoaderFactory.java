/*
 * Supplies the Coil ImageLoader by delegating to a CoilModule instance. The module's
 * provideImageLoader method receives a Context, a credential configuration loader and an OkHttp
 * cookie jar. Create captures the module and the three providers. Each get resolves all three,
 * calls the module and rejects a null result. Because nothing is cached here, every get asks the
 * module for a new loader unless the graph scopes this binding.
 */
package com.cybozu.garoon.mobile.core.network.di;

import android.content.Context;

import coil3.ImageLoader;

import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfigurationLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.CookieJar;

public final class CoilModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  /**
   * Fixed module instance supplied at create time. Every image loader comes from its
   * provideImageLoader method.
   */
  private final CoilModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CredentialConfigurationLoader> credentialConfigurationLoaderProvider;

  private final Provider<CookieJar> cookieJarProvider;

  private CoilModule_ProvideImageLoaderFactory(CoilModule module,
      Provider<Context> contextProvider,
      Provider<CredentialConfigurationLoader> credentialConfigurationLoaderProvider,
      Provider<CookieJar> cookieJarProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.credentialConfigurationLoaderProvider = credentialConfigurationLoaderProvider;
    this.cookieJarProvider = cookieJarProvider;
  }

  @Override
  public ImageLoader get() {
    // All three dependencies are resolved on every call, in the order the module method declares
    // them.
    return provideImageLoader(module, contextProvider.get(), credentialConfigurationLoaderProvider.get(), cookieJarProvider.get());
  }

  public static CoilModule_ProvideImageLoaderFactory create(CoilModule module,
      Provider<Context> contextProvider,
      Provider<CredentialConfigurationLoader> credentialConfigurationLoaderProvider,
      Provider<CookieJar> cookieJarProvider) {
    return new CoilModule_ProvideImageLoaderFactory(module, contextProvider, credentialConfigurationLoaderProvider, cookieJarProvider);
  }

  public static ImageLoader provideImageLoader(CoilModule instance, Context context,
      CredentialConfigurationLoader credentialConfigurationLoader, CookieJar cookieJar) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null loader fails here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideImageLoader(context, credentialConfigurationLoader, cookieJar));
  }
}
