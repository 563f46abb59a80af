/*
 * Registers TfaAuthenticationViewModel with Hilt through two Dagger modules. KeyModule adds the
 * class to the key set of Hilt view models, and BindsModule maps the same class key to the
 * concrete instance, typed as ViewModel.
 */
package com.cybozu.garoon.mobile.feature.authentication.tfa;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TfaAuthenticationViewModel_HiltModules {
  private TfaAuthenticationViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TfaAuthenticationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a marker entry under the class key.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TfaAuthenticationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TfaAuthenticationViewModel viewModel);
  }
}
