/*
 * Registers AlarmSettingViewModel with Hilt's view model map. BindsModule binds the class key to
 * the view model, and KeyModule adds the same key, with the value true, to the key set.
 */
package com.cybozu.garoon.mobile.feature.setting.alarm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AlarmSettingViewModel_HiltModules {
  private AlarmSettingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds rather than provides: the existing AlarmSettingViewModel binding is reused as a
     * ViewModel under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AlarmSettingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AlarmSettingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AlarmSettingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
