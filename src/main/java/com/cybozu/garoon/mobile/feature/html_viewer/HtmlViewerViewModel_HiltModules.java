/*
 * Registers HtmlViewerViewModel with Hilt's view model support through two maps keyed lazily by
 * that class. BindsModule maps the key to the instance, typed as ViewModel. KeyModule adds the
 * same key to the key set that marks the class as available for injection.
 */
package com.cybozu.garoon.mobile.feature.html_viewer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HtmlViewerViewModel_HiltModules {
  private HtmlViewerViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HtmlViewerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HtmlViewerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HtmlViewerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean only marks presence; the map key carries the meaning.
      return true;
    }
  }
}
