/*
 * Obtains an AuthService from a SlashServiceProvider. get resolves the provider, then asks the
 * singleton SlashModule.INSTANCE to derive the service. No module is stored, because the module is
 * reached through its static INSTANCE.
 */
package com.cybozu.garoon.mobile.slash.di;

import com.cybozu.garoon.mobile.slash.datasource.network.SlashServiceProvider;
import com.cybozu.garoon.mobile.slash.datasource.network.login.AuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SlashModule_ProvideAuthServiceFactory implements Factory<AuthService> {
  private final Provider<SlashServiceProvider> slashServiceProvider;

  private SlashModule_ProvideAuthServiceFactory(
      Provider<SlashServiceProvider> slashServiceProvider) {
    this.slashServiceProvider = slashServiceProvider;
  }

  @Override
  public AuthService get() {
    // The SlashServiceProvider is looked up again on every call.
    return provideAuthService(slashServiceProvider.get());
  }

  public static SlashModule_ProvideAuthServiceFactory create(
      Provider<SlashServiceProvider> slashServiceProvider) {
    return new SlashModule_ProvideAuthServiceFactory(slashServiceProvider);
  }

  public static AuthService provideAuthService(SlashServiceProvider slashServiceProvider) {
    // A null service is reported as NullPointerException instead of being passed on.
    return Preconditions.checkNotNullFromProvides(SlashModule.INSTANCE.provideAuthService(slashServiceProvider));
  }
}
