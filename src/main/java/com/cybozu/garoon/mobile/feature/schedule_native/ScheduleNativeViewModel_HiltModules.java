/*
 * Registers ScheduleNativeViewModel in Hilt's view-model maps. BindsModule puts the view model
 * into the map of ViewModel bindings under its class key, and KeyModule adds the same class key
 * with the value true to the key set.
 */
package com.cybozu.garoon.mobile.feature.schedule_native;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ScheduleNativeViewModel_HiltModules {
  private ScheduleNativeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ScheduleNativeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ScheduleNativeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ScheduleNativeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
