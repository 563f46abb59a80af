/*
 * Registers the attendees view model with Hilt's view model map through two modules keyed by the
 * same lazy class key. BindsModule maps that key to the injected view model. KeyModule puts the
 * key into Hilt's key set with a true value, which marks the view model as one Hilt can inject.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.attendees;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ScheduleEventAttendeesViewModel_HiltModules {
  /**
   * Private, so the outer class only groups the two modules.
   */
  private ScheduleEventAttendeesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ScheduleEventAttendeesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ScheduleEventAttendeesViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ScheduleEventAttendeesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The key carries the meaning; true serves only as the entry's value.
      return true;
    }
  }
}
