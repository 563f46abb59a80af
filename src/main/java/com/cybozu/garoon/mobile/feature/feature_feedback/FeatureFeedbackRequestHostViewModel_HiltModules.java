/*
 * Registers FeatureFeedbackRequestHostViewModel with Hilt's view model maps through two modules,
 * both keyed by the view model's class name. KeyModule adds a true entry to the key set that marks
 * the class as present, and BindsModule maps the same key to the concrete instance upcast to
 * ViewModel.
 */
package com.cybozu.garoon.mobile.feature.feature_feedback;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FeatureFeedbackRequestHostViewModel_HiltModules {
  private FeatureFeedbackRequestHostViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FeatureFeedbackRequestHostViewModel.class)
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
    @LazyClassKey(FeatureFeedbackRequestHostViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FeatureFeedbackRequestHostViewModel vm);
  }
}
