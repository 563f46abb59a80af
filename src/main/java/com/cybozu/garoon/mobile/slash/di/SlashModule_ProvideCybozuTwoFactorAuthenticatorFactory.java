/*
 * Produces a CybozuTwoFactorAuthenticator. It holds providers for an AuthStepParamStore, a
 * CookieJar, a UserAgent and a CoroutineDispatcher, resolves all four on each get, and forwards
 * them to SlashModule.INSTANCE.provideCybozuTwoFactorAuthenticator. The static helper of the same
 * name does the build and the null check, so injection through get and direct calls behave alike.
 */
package com.cybozu.garoon.mobile.slash.di;

import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore;
import com.cybozu.garoon.mobile.slash.datasource.network.UserAgent;
import com.cybozu.garoon.mobile.slash.tfa.CybozuTwoFactorAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.CookieJar;

public final class SlashModule_ProvideCybozuTwoFactorAuthenticatorFactory implements Factory<CybozuTwoFactorAuthenticator> {
  private final Provider<AuthStepParamStore> authStepParamStoreProvider;

  /**
   * CookieJar source whose value is handed to the module under the name sharedCookieJar.
   */
  private final Provider<CookieJar> sharedCookieJarProvider;

  private final Provider<UserAgent> userAgentProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private SlashModule_ProvideCybozuTwoFactorAuthenticatorFactory(
      Provider<AuthStepParamStore> authStepParamStoreProvider,
      Provider<CookieJar> sharedCookieJarProvider, Provider<UserAgent> userAgentProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.authStepParamStoreProvider = authStepParamStoreProvider;
    this.sharedCookieJarProvider = sharedCookieJarProvider;
    this.userAgentProvider = userAgentProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public CybozuTwoFactorAuthenticator get() {
    // Dependencies are pulled fresh on every call and passed in the module's order: store, cookie
    // jar, user agent, dispatcher.
    return provideCybozuTwoFactorAuthenticator(authStepParamStoreProvider.get(), sharedCookieJarProvider.get(), userAgentProvider.get(), coroutineDispatcherProvider.get());
  }

  public static SlashModule_ProvideCybozuTwoFactorAuthenticatorFactory create(
      Provider<AuthStepParamStore> authStepParamStoreProvider,
      Provider<CookieJar> sharedCookieJarProvider, Provider<UserAgent> userAgentProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new SlashModule_ProvideCybozuTwoFactorAuthenticatorFactory(authStepParamStoreProvider, sharedCookieJarProvider, userAgentProvider, coroutineDispatcherProvider);
  }

  public static CybozuTwoFactorAuthenticator provideCybozuTwoFactorAuthenticator(
      AuthStepParamStore authStepParamStore, CookieJar sharedCookieJar, UserAgent userAgent,
      CoroutineDispatcher coroutineDispatcher) {
    // If the module yields null, NullPointerException is thrown here instead of returning an
    // unusable authenticator.
    return Preconditions.checkNotNullFromProvides(SlashModule.INSTANCE.provideCybozuTwoFactorAuthenticator(authStepParamStore, sharedCookieJar, userAgent, coroutineDispatcher));
  }
}
