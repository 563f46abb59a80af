/*
 * Registers BulletinTopicViewModel with Hilt's view-model maps through two Dagger modules that
 * share one lazy class key. KeyModule adds the class to the key set with the value true, and
 * BindsModule maps the same key to the view model bound as ViewModel. The two keys must stay
 * identical.
 */
package com.cybozu.garoon.mobile.feature.bulletin.topic;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BulletinTopicViewModel_HiltModules {
  private BulletinTopicViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BulletinTopicViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BulletinTopicViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BulletinTopicViewModel vm);
  }
}
