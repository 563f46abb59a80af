/*
 * Registers UpdateNewsViewModel with Hilt's view-model lookup through two Dagger modules that
 * share one class key: BindsModule maps that key to the view model, and KeyModule maps it to true
 * in the key set.
 */
package com.cybozu.garoon.mobile.feature.update_news;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UpdateNewsViewModel_HiltModules {
  private UpdateNewsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract with no body; Dagger supplies the binding from the parameter type and exposes the
     * view model as a ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(UpdateNewsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(UpdateNewsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UpdateNewsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
