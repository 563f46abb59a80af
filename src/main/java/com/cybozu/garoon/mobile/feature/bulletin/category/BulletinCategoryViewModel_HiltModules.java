/*
 * Registers BulletinCategoryViewModel with Hilt's ViewModel map. BindsModule exposes the injected
 * ViewModel as a ViewModel entry keyed by its class. KeyModule adds a matching true entry to the
 * key set that Hilt checks to know which classes it may create.
 */
package com.cybozu.garoon.mobile.feature.bulletin.category;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BulletinCategoryViewModel_HiltModules {
  private BulletinCategoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BulletinCategoryViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BulletinCategoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BulletinCategoryViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
