/*
 * Registers ScheduleGroupViewModel with Hilt's view-model maps through two Dagger modules keyed by
 * the same lazy class key. KeyModule puts the class into the key set. BindsModule maps that key to
 * ScheduleGroupViewModel.Factory, so the view model is obtained through that factory with a state
 * data source supplied at creation.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ScheduleGroupViewModel_HiltModules {
  private ScheduleGroupViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ScheduleGroupViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is never used; only the map key matters.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ScheduleGroupViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(ScheduleGroupViewModel.Factory factory);
  }
}
