/*
 * Registers WidgetPlacementViewModel with Hilt's view model lookup through two modules, both keyed
 * by the view model class.
 */
package com.cybozu.garoon.mobile.feature.widget_placement;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WidgetPlacementViewModel_HiltModules {
  private WidgetPlacementViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the Hilt view model map as a ViewModel, under a lazy class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(WidgetPlacementViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(WidgetPlacementViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WidgetPlacementViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The key module only marks the class key as present in the key set; the value true has no
      // other role.
      return true;
    }
  }
}
