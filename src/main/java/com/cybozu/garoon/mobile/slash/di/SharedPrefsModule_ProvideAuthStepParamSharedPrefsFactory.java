/*
 * Builds the SharedPreferences for auth step parameters. get pulls a Context from its provider and
 * passes it, with the stored module, to provideAuthStepParamSharedPrefs. The static helper also
 * accepts a Context directly, for callers that do not go through a provider.
 */
package com.cybozu.garoon.mobile.slash.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SharedPrefsModule_ProvideAuthStepParamSharedPrefsFactory implements Factory<SharedPreferences> {
  private final SharedPrefsModule module;

  private final Provider<Context> contextProvider;

  private SharedPrefsModule_ProvideAuthStepParamSharedPrefsFactory(SharedPrefsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is fetched again on each call, so whatever the provider returns at that moment
    // is used.
    return provideAuthStepParamSharedPrefs(module, contextProvider.get());
  }

  public static SharedPrefsModule_ProvideAuthStepParamSharedPrefsFactory create(
      SharedPrefsModule module, Provider<Context> contextProvider) {
    return new SharedPrefsModule_ProvideAuthStepParamSharedPrefsFactory(module, contextProvider);
  }

  public static SharedPreferences provideAuthStepParamSharedPrefs(SharedPrefsModule instance,
      Context context) {
    // A null from the module fails fast with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthStepParamSharedPrefs(context));
  }
}
