/*
 * Registers ScheduleRegistryViewModel in Hilt's view model maps. BindsModule maps the class key to
 * the view model, and KeyModule adds the same key to the key set with the value true. Both keys
 * must name the same class.
 */
package com.cybozu.garoon.mobile.feature.schedule.registry;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ScheduleRegistryViewModel_HiltModules {
  private ScheduleRegistryViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ScheduleRegistryViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ScheduleRegistryViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ScheduleRegistryViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a marker. The key records that the view model is registered.
      return true;
    }
  }
}
