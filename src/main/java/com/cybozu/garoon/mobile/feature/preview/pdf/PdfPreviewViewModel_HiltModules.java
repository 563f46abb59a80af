/*
 * Registers PdfPreviewViewModel with Hilt's view-model maps through two Dagger modules, both keyed
 * lazily by the view-model class. KeyModule adds the class to the key set with the value true.
 * BindsModule maps the same key to the injected instance, typed as ViewModel. The outer class only
 * groups the modules and has a private constructor.
 */
package com.cybozu.garoon.mobile.feature.preview.pdf;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PdfPreviewViewModel_HiltModules {
  private PdfPreviewViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PdfPreviewViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PdfPreviewViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PdfPreviewViewModel vm);
  }
}
