/*
 * Registers PasswordResetViewModel in Hilt's view model multibinding maps under a lazy class key.
 * KeyModule adds the class to the key set, and BindsModule maps the same key to the injected
 * PasswordResetViewModel, exposed as a ViewModel.
 */
package com.cybozu.garoon.mobile.feature.authentication.password_reset;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PasswordResetViewModel_HiltModules {
  private PasswordResetViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PasswordResetViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No body is needed: the map value is the injected PasswordResetViewModel itself, upcast to
     * ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PasswordResetViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PasswordResetViewModel vm);
  }
}
