/*
 * Registers RepeatConditionSelectorViewModel in Hilt's view model maps through two Dagger modules
 * keyed by the same class. BindsModule maps that key to the view model as a ViewModel. KeyModule
 * adds the key to the key-set map, so renaming the class means both annotations must follow it.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry.repeat_condition;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RepeatConditionSelectorViewModel_HiltModules {
  private RepeatConditionSelectorViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RepeatConditionSelectorViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RepeatConditionSelectorViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RepeatConditionSelectorViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The constant true only supplies the key-set entry for this class key.
      return true;
    }
  }
}
