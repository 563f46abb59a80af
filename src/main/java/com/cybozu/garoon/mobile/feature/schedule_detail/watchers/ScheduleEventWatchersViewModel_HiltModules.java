/*
 * Registers ScheduleEventWatchersViewModel with Hilt's view model lookup through two map entries,
 * both keyed by its class. BindsModule exposes the view model as a ViewModel, and KeyModule adds
 * the class to the key set.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.watchers;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ScheduleEventWatchersViewModel_HiltModules {
  private ScheduleEventWatchersViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds adds no construction code. The map value is the view model from its own factory, typed
     * as a ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ScheduleEventWatchersViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ScheduleEventWatchersViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true carries no data. Only the key set membership matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ScheduleEventWatchersViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
