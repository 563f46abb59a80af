/*
 * Registers UserSelectorViewModel in Hilt's view model map under a lazily resolved class key.
 * KeyModule puts a true marker into the key set so the class is known as a Hilt view model.
 * BindsModule maps the same class key to the view model instance, typed as ViewModel.
 */
package com.cybozu.garoon.mobile.feature.schedule.user_selector;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UserSelectorViewModel_HiltModules {
  private UserSelectorViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(value = UserSelectorViewModel.class)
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
    @LazyClassKey(value = UserSelectorViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(UserSelectorViewModel vm);
  }
}
