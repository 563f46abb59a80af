/*
 * Builds a CybozuPasswordResetProcessor from four dependencies: the auth step parameter store, a
 * CookieJar, a UserAgent and a CoroutineDispatcher. create stores one provider for each. Every get
 * resolves all four and passes them to SlashModule.INSTANCE through the static
 * provideCybozuPasswordResetProcessor, which also rejects a null result. Callers that already hold
 * the values can call that static method directly and skip the providers.
 */
package com.cybozu.garoon.mobile.slash.di;

import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore;
import com.cybozu.garoon.mobile.slash.datasource.network.UserAgent;
import com.cybozu.garoon.mobile.slash.password_reset.CybozuPasswordResetProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.CookieJar;

public final class SlashModule_ProvideCybozuPasswordResetProcessorFactory implements Factory<CybozuPasswordResetProcessor> {
  private final Provider<AuthStepParamStore> authStepParamStoreProvider;

  /**
   * Supplies the CookieJar that the module receives as sharedCookieJar.
   */
  private final Provider<CookieJar> sharedCookieJarProvider;

  private final Provider<UserAgent> userAgentProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private SlashModule_ProvideCybozuPasswordResetProcessorFactory(
      Provider<AuthStepParamStore> authStepParamStoreProvider,
      Provider<CookieJar> sharedCookieJarProvider, Provider<UserAgent> userAgentProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.authStepParamStoreProvider = authStepParamStoreProvider;
    this.sharedCookieJarProvider = sharedCookieJarProvider;
    this.userAgentProvider = userAgentProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public CybozuPasswordResetProcessor get() {
    // Providers are queried left to right, store first and dispatcher last, matching the module
    // method's parameter order. Nothing here caches the processor, so each call asks the module
    // again.
    return provideCybozuPasswordResetProcessor(authStepParamStoreProvider.get(), sharedCookieJarProvider.get(), userAgentProvider.get(), coroutineDispatcherProvider.get());
  }

  public static SlashModule_ProvideCybozuPasswordResetProcessorFactory create(
      Provider<AuthStepParamStore> authStepParamStoreProvider,
      Provider<CookieJar> sharedCookieJarProvider, Provider<UserAgent> userAgentProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new SlashModule_ProvideCybozuPasswordResetProcessorFactory(authStepParamStoreProvider, sharedCookieJarProvider, userAgentProvider, coroutineDispatcherProvider);
  }

  public static CybozuPasswordResetProcessor provideCybozuPasswordResetProcessor(
      AuthStepParamStore authStepParamStore, CookieJar sharedCookieJar, UserAgent userAgent,
      CoroutineDispatcher coroutineDispatcher) {
    // A null processor from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(SlashModule.INSTANCE.provideCybozuPasswordResetProcessor(authStepParamStore, sharedCookieJar, userAgent, coroutineDispatcher));
  }
}
