/*
 * Creates a ClientCertificateAuthenticator by resolving an AuthStepParamStore and a
 * CoroutineDispatcher and passing them to
 * SlashModule.INSTANCE.provideClientCertificateAuthenticator. Providers are captured by create.
 * Each get resolves them anew and rebuilds through the module.
 */
package com.cybozu.garoon.mobile.slash.di;

import com.cybozu.garoon.mobile.slash.client_certificate.ClientCertificateAuthenticator;
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SlashModule_ProvideClientCertificateAuthenticatorFactory implements Factory<ClientCertificateAuthenticator> {
  /**
   * Source of the store that the authenticator receives as its first argument.
   */
  private final Provider<AuthStepParamStore> authStepParamStoreProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private SlashModule_ProvideClientCertificateAuthenticatorFactory(
      Provider<AuthStepParamStore> authStepParamStoreProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.authStepParamStoreProvider = authStepParamStoreProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public ClientCertificateAuthenticator get() {
    // Argument order must match the module method: store first, dispatcher second.
    return provideClientCertificateAuthenticator(authStepParamStoreProvider.get(), coroutineDispatcherProvider.get());
  }

  public static SlashModule_ProvideClientCertificateAuthenticatorFactory create(
      Provider<AuthStepParamStore> authStepParamStoreProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new SlashModule_ProvideClientCertificateAuthenticatorFactory(authStepParamStoreProvider, coroutineDispatcherProvider);
  }

  public static ClientCertificateAuthenticator provideClientCertificateAuthenticator(
      AuthStepParamStore authStepParamStore, CoroutineDispatcher coroutineDispatcher) {
    // A null authenticator from the module is turned into NullPointerException here, before any
    // caller sees it.
    return Preconditions.checkNotNullFromProvides(SlashModule.INSTANCE.provideClientCertificateAuthenticator(authStepParamStore, coroutineDispatcher));
  }
}
