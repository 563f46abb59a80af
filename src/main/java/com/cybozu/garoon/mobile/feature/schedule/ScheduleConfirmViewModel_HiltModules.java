/*
 * Makes ScheduleConfirmViewModel known to Hilt's view model lookup. BindsModule maps the view
 * model's class key to its ViewModel binding, and KeyModule enters that same key into the key set.
 */
package com.cybozu.garoon.mobile.feature.schedule;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ScheduleConfirmViewModel_HiltModules {
  private ScheduleConfirmViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ScheduleConfirmViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ScheduleConfirmViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @IntoMap
    @LazyClassKey(ScheduleConfirmViewModel.class)
    @Provides
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence carries meaning; the value is always true.
      return true;
    }
  }
}
