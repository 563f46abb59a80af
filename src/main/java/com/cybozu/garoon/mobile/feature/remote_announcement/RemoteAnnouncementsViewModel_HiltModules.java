/*
 * Registers RemoteAnnouncementsViewModel with Hilt's view model lookup through two modules.
 * BindsModule puts the view model into the class-keyed map of ViewModel bindings, and KeyModule
 * adds the same class key to the key set.
 */
package com.cybozu.garoon.mobile.feature.remote_announcement;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RemoteAnnouncementsViewModel_HiltModules {
  private RemoteAnnouncementsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RemoteAnnouncementsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RemoteAnnouncementsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @IntoMap
    @LazyClassKey(RemoteAnnouncementsViewModel.class)
    @Provides
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of this entry matters; the value is always true.
      return true;
    }
  }
}
