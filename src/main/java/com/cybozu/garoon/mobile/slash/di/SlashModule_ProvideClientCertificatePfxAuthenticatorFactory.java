/*
 * Yields a ClientCertificateAuthenticator through the module's
 * provideClientCertificatePfxAuthenticator. It returns the same type as the plain
 * client-certificate factory, but calls a different module method. As in that factory, get
 * resolves an AuthStepParamStore and a CoroutineDispatcher from providers kept since create, then
 * forwards them to SlashModule.INSTANCE.
 */
package com.cybozu.garoon.mobile.slash.di;

import com.cybozu.garoon.mobile.slash.client_certificate.ClientCertificateAuthenticator;
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SlashModule_ProvideClientCertificatePfxAuthenticatorFactory implements Factory<ClientCertificateAuthenticator> {
  private final Provider<AuthStepParamStore> authStepParamStoreProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private SlashModule_ProvideClientCertificatePfxAuthenticatorFactory(
      Provider<AuthStepParamStore> authStepParamStoreProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.authStepParamStoreProvider = authStepParamStoreProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public ClientCertificateAuthenticator get() {
    // Both providers are queried on every call, with nothing cached between calls.
    return provideClientCertificatePfxAuthenticator(authStepParamStoreProvider.get(), coroutineDispatcherProvider.get());
  }

  public static SlashModule_ProvideClientCertificatePfxAuthenticatorFactory create(
      Provider<AuthStepParamStore> authStepParamStoreProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new SlashModule_ProvideClientCertificatePfxAuthenticatorFactory(authStepParamStoreProvider, coroutineDispatcherProvider);
  }

  public static ClientCertificateAuthenticator provideClientCertificatePfxAuthenticator(
      AuthStepParamStore authStepParamStore, CoroutineDispatcher coroutineDispatcher) {
    // Only the module method name separates this binding from the plain client-certificate one. A
    // null result raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(SlashModule.INSTANCE.provideClientCertificatePfxAuthenticator(authStepParamStore, coroutineDispatcher));
  }
}
