/*
 * Registers FacilityGroupSelectorViewModel with Hilt's view-model maps through two Dagger modules
 * that share one lazy class key. KeyModule adds a marker entry to the key set, and BindsModule
 * maps the same key to the view model as a ViewModel.
 */
package com.cybozu.garoon.mobile.feature.facility_selector;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FacilityGroupSelectorViewModel_HiltModules {
  private FacilityGroupSelectorViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FacilityGroupSelectorViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the map key carries meaning here, and the boolean just fills the entry.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FacilityGroupSelectorViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FacilityGroupSelectorViewModel vm);
  }
}
