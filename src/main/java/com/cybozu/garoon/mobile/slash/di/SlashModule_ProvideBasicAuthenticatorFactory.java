/*
 * Assembles a BasicAuthenticator from an AuthStepParamStore and a CoroutineDispatcher. get
 * resolves both from their providers and passes them, in that order, to SlashModule.INSTANCE.
 * create only captures the providers. provideBasicAuthenticator does the build and the null check,
 * and can be called directly with ready values.
 */
package com.cybozu.garoon.mobile.slash.di;

import com.cybozu.garoon.mobile.slash.basic.BasicAuthenticator;
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SlashModule_ProvideBasicAuthenticatorFactory implements Factory<BasicAuthenticator> {
  private final Provider<AuthStepParamStore> authStepParamStoreProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private SlashModule_ProvideBasicAuthenticatorFactory(
      Provider<AuthStepParamStore> authStepParamStoreProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.authStepParamStoreProvider = authStepParamStoreProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public BasicAuthenticator get() {
    // The store is resolved before the dispatcher, and both are resolved again on each get, since
    // nothing here is cached.
    return provideBasicAuthenticator(authStepParamStoreProvider.get(), coroutineDispatcherProvider.get());
  }

  public static SlashModule_ProvideBasicAuthenticatorFactory create(
      Provider<AuthStepParamStore> authStepParamStoreProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new SlashModule_ProvideBasicAuthenticatorFactory(authStepParamStoreProvider, coroutineDispatcherProvider);
  }

  public static BasicAuthenticator provideBasicAuthenticator(AuthStepParamStore authStepParamStore,
      CoroutineDispatcher coroutineDispatcher) {
    // Null from the module becomes a NullPointerException, so a missing authenticator shows up at
    // injection time.
    return Preconditions.checkNotNullFromProvides(SlashModule.INSTANCE.provideBasicAuthenticator(authStepParamStore, coroutineDispatcher));
  }
}
