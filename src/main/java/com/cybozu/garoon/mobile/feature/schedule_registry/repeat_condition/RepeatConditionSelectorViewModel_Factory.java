/*
 * Builds RepeatConditionSelectorViewModel instances from a SavedStateHandle. create wraps a handle
 * provider, and each get call pulls a handle from it and passes it to newInstance, which calls the
 * view model's constructor.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry.repeat_condition;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RepeatConditionSelectorViewModel_Factory implements Factory<RepeatConditionSelectorViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private RepeatConditionSelectorViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public RepeatConditionSelectorViewModel get() {
    // The handle is fetched at call time, and newInstance uses new, so repeated get calls return
    // distinct view models.
    return newInstance(savedStateHandleProvider.get());
  }

  public static RepeatConditionSelectorViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new RepeatConditionSelectorViewModel_Factory(savedStateHandleProvider);
  }

  public static RepeatConditionSelectorViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new RepeatConditionSelectorViewModel(savedStateHandle);
  }
}
