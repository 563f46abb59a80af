/*
 * Registers MonthlyScheduleViewModel in Hilt's view-model maps. BindsModule puts the view model
 * into the map of ViewModel bindings under its class key, and KeyModule adds the same class key
 * with the value true to the key set.
 */
package com.cybozu.garoon.mobile.feature.schedule_monthly;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MonthlyScheduleViewModel_HiltModules {
  private MonthlyScheduleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MonthlyScheduleViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MonthlyScheduleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MonthlyScheduleViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
