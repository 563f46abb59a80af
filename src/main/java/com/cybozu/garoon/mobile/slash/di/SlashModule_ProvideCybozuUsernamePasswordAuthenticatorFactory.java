/*
 * Wires a CybozuUsernamePasswordAuthenticator from an AuthStepParamStore, a CookieJar, a UserAgent
 * and a CoroutineDispatcher. create captures a provider for each. get resolves them and asks
 * SlashModule.INSTANCE.provideCybozuUsernamePasswordAuthenticator to build the result, which is
 * then checked for null. The factory keeps no instance, so each get goes back to the module.
 */
package com.cybozu.garoon.mobile.slash.di;

import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore;
import com.cybozu.garoon.mobile.slash.datasource.network.UserAgent;
import com.cybozu.garoon.mobile.slash.username_password.CybozuUsernamePasswordAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.CookieJar;

public final class SlashModule_ProvideCybozuUsernamePasswordAuthenticatorFactory implements Factory<CybozuUsernamePasswordAuthenticator> {
  private final Provider<AuthStepParamStore> authStepParamStoreProvider;

  /**
   * Provides the cookie jar given to the module as sharedCookieJar.
   */
  private final Provider<CookieJar> sharedCookieJarProvider;

  private final Provider<UserAgent> userAgentProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private SlashModule_ProvideCybozuUsernamePasswordAuthenticatorFactory(
      Provider<AuthStepParamStore> authStepParamStoreProvider,
      Provider<CookieJar> sharedCookieJarProvider, Provider<UserAgent> userAgentProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.authStepParamStoreProvider = authStepParamStoreProvider;
    this.sharedCookieJarProvider = sharedCookieJarProvider;
    this.userAgentProvider = userAgentProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public CybozuUsernamePasswordAuthenticator get() {
    // All four providers are resolved per call, in the same order as the module method's
    // parameters, so swapping two parameters of the same type there would need this call changed
    // too.
    return provideCybozuUsernamePasswordAuthenticator(authStepParamStoreProvider.get(), sharedCookieJarProvider.get(), userAgentProvider.get(), coroutineDispatcherProvider.get());
  }

  public static SlashModule_ProvideCybozuUsernamePasswordAuthenticatorFactory create(
      Provider<AuthStepParamStore> authStepParamStoreProvider,
      Provider<CookieJar> sharedCookieJarProvider, Provider<UserAgent> userAgentProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new SlashModule_ProvideCybozuUsernamePasswordAuthenticatorFactory(authStepParamStoreProvider, sharedCookieJarProvider, userAgentProvider, coroutineDispatcherProvider);
  }

  public static CybozuUsernamePasswordAuthenticator provideCybozuUsernamePasswordAuthenticator(
      AuthStepParamStore authStepParamStore, CookieJar sharedCookieJar, UserAgent userAgent,
      CoroutineDispatcher coroutineDispatcher) {
    // A null result from the module is converted into NullPointerException.
    return Preconditions.checkNotNullFromProvides(SlashModule.INSTANCE.provideCybozuUsernamePasswordAuthenticator(authStepParamStore, sharedCookieJar, userAgent, coroutineDispatcher));
  }
}
