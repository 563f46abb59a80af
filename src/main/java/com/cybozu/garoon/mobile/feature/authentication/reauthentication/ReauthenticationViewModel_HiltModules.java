/*
 * Adds ReauthenticationViewModel to Hilt's view model maps. KeyModule places its class in the key
 * set, and BindsModule maps that same lazy class key to the injected ReauthenticationViewModel,
 * seen as a ViewModel.
 */
package com.cybozu.garoon.mobile.feature.authentication.reauthentication;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ReauthenticationViewModel_HiltModules {
  private ReauthenticationViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ReauthenticationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ReauthenticationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ReauthenticationViewModel vm);
  }
}
