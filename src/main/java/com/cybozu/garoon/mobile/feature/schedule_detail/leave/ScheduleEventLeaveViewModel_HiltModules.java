/*
 * Registers ScheduleEventLeaveViewModel with Hilt's view model lookup through two map entries,
 * both keyed by its class. BindsModule exposes the view model as a ViewModel, and KeyModule
 * records the class in the key set.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.leave;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ScheduleEventLeaveViewModel_HiltModules {
  private ScheduleEventLeaveViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds adds no construction code. The map value is the view model built by its own factory,
     * seen as a ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ScheduleEventLeaveViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ScheduleEventLeaveViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The constant true carries no data. The entry exists only so the class key is in the key set.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ScheduleEventLeaveViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
