/*
 * Supplies a SAMLAuthenticator for Dagger by resolving four dependencies (the auth step parameter
 * store, a shared cookie jar, a user agent and a coroutine dispatcher) and passing them to
 * SlashModule's provider method. create stores the four providers, and get resolves each one and
 * calls the static provideSAMLAuthenticator. Callers that already hold resolved values can call
 * provideSAMLAuthenticator directly.
 */
package com.cybozu.garoon.mobile.slash.di;

import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore;
import com.cybozu.garoon.mobile.slash.datasource.network.UserAgent;
import com.cybozu.garoon.mobile.slash.saml.SAMLAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.CookieJar;

public final class SlashModule_ProvideSAMLAuthenticatorFactory implements Factory<SAMLAuthenticator> {
  private final Provider<AuthStepParamStore> authStepParamStoreProvider;

  private final Provider<CookieJar> sharedCookieJarProvider;

  private final Provider<UserAgent> userAgentProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private SlashModule_ProvideSAMLAuthenticatorFactory(
      Provider<AuthStepParamStore> authStepParamStoreProvider,
      Provider<CookieJar> sharedCookieJarProvider, Provider<UserAgent> userAgentProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.authStepParamStoreProvider = authStepParamStoreProvider;
    this.sharedCookieJarProvider = sharedCookieJarProvider;
    this.userAgentProvider = userAgentProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public SAMLAuthenticator get() {
    // All four providers are resolved on each call before delegating, so a failure in any one of
    // them surfaces here before the authenticator is built.
    return provideSAMLAuthenticator(authStepParamStoreProvider.get(), sharedCookieJarProvider.get(), userAgentProvider.get(), coroutineDispatcherProvider.get());
  }

  public static SlashModule_ProvideSAMLAuthenticatorFactory create(
      Provider<AuthStepParamStore> authStepParamStoreProvider,
      Provider<CookieJar> sharedCookieJarProvider, Provider<UserAgent> userAgentProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new SlashModule_ProvideSAMLAuthenticatorFactory(authStepParamStoreProvider, sharedCookieJarProvider, userAgentProvider, coroutineDispatcherProvider);
  }

  public static SAMLAuthenticator provideSAMLAuthenticator(AuthStepParamStore authStepParamStore,
      CookieJar sharedCookieJar, UserAgent userAgent, CoroutineDispatcher coroutineDispatcher) {
    // The module's result passes through checkNotNullFromProvides, which throws rather than
    // letting a null authenticator reach the places it is injected.
    return Preconditions.checkNotNullFromProvides(SlashModule.INSTANCE.provideSAMLAuthenticator(authStepParamStore, sharedCookieJar, userAgent, coroutineDispatcher));
  }
}
