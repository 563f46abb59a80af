/*
 * Produces the SharedPreferences that hold credentials. get resolves a Context from the stored
 * provider and asks the module's provideCredentialSharedPrefs for the preferences. Nothing here
 * caches the result, so every get call reaches the module.
 */
package com.cybozu.garoon.mobile.slash.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SharedPrefsModule_ProvideCredentialSharedPrefsFactory implements Factory<SharedPreferences> {
  private final SharedPrefsModule module;

  private final Provider<Context> contextProvider;

  private SharedPrefsModule_ProvideCredentialSharedPrefsFactory(SharedPrefsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Context is resolved first, then passed along with the module held since construction.
    return provideCredentialSharedPrefs(module, contextProvider.get());
  }

  public static SharedPrefsModule_ProvideCredentialSharedPrefsFactory create(
      SharedPrefsModule module, Provider<Context> contextProvider) {
    return new SharedPrefsModule_ProvideCredentialSharedPrefsFactory(module, contextProvider);
  }

  public static SharedPreferences provideCredentialSharedPrefs(SharedPrefsModule instance,
      Context context) {
    // A null SharedPreferences from the module raises NullPointerException rather than reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideCredentialSharedPrefs(context));
  }
}
