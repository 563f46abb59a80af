/*
 * Registers RoleListViewModel with Hilt's view model maps. BindsModule contributes the instance
 * binding and KeyModule contributes a key set entry, both under the same lazy class key.
 */
package com.cybozu.garoon.mobile.feature.user_selector.role;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RoleListViewModel_HiltModules {
  private RoleListViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model as a ViewModel value, keyed by its class name string.
     */
    @Binds
    @IntoMap
    @LazyClassKey(RoleListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RoleListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RoleListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key matters for set membership; the value is always true.
      return true;
    }
  }
}
