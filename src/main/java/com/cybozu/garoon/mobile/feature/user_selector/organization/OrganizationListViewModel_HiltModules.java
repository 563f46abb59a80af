/*
 * Registers OrganizationListViewModel with Hilt's view model maps. BindsModule adds the instance
 * binding and KeyModule adds a set entry, both under the same lazy class key, so the two entries
 * must keep matching keys.
 */
package com.cybozu.garoon.mobile.feature.user_selector.organization;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OrganizationListViewModel_HiltModules {
  private OrganizationListViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the concrete view model as a ViewModel map value, keyed by the class name string
     * rather than a loaded Class object.
     */
    @Binds
    @IntoMap
    @LazyClassKey(OrganizationListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OrganizationListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OrganizationListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The returned true only marks the key as present; the key itself carries the meaning.
      return true;
    }
  }
}
