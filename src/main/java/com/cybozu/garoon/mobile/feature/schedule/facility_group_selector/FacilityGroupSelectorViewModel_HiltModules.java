/*
 * Registers FacilityGroupSelectorViewModel in Hilt's view model maps under one class key.
 * BindsModule maps that key to the view model itself, and KeyModule adds the same key, with the
 * value true, to the key set. Both entries name the same class, so they must stay in step.
 */
package com.cybozu.garoon.mobile.feature.schedule.facility_group_selector;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FacilityGroupSelectorViewModel_HiltModules {
  private FacilityGroupSelectorViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FacilityGroupSelectorViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FacilityGroupSelectorViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FacilityGroupSelectorViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean only marks the key as present. The key carries the meaning, so the value is
      // never false.
      return true;
    }
  }
}
