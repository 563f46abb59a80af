/*
 * Registers BrowserViewModel with Hilt's view-model lookup through two Dagger modules keyed by the
 * same lazy class key.
 */
package com.cybozu.garoon.mobile.feature.browser;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BrowserViewModel_HiltModules {
  private BrowserViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the key to the view model's own binding, exposed as a ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(BrowserViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BrowserViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BrowserViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the entry's presence in the key set matters; the value is a fixed marker.
      return true;
    }
  }
}
