/*
 * Registers the schedule event detail view model with Hilt's view model lookup. BindsModule puts
 * the view model into the map of view models, keyed by its class. KeyModule adds the same class
 * key, with the value true, to the key set that Hilt uses to know which view models it can create.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ScheduleEventDetailViewModel_HiltModules {
  private ScheduleEventDetailViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(ScheduleEventDetailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ScheduleEventDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(ScheduleEventDetailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
