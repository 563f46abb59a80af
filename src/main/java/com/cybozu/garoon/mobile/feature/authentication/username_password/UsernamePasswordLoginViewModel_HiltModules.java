/*
 * Holds two Dagger modules that register UsernamePasswordLoginViewModel with Hilt's view-model
 * lookup, both keyed by the same lazy class key.
 */
package com.cybozu.garoon.mobile.feature.authentication.username_password;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UsernamePasswordLoginViewModel_HiltModules {
  private UsernamePasswordLoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the class key to the view model's own binding, exposed as a ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(UsernamePasswordLoginViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(UsernamePasswordLoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UsernamePasswordLoginViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a marker; what counts is that an entry exists under the key in the key
      // set.
      return true;
    }
  }
}
