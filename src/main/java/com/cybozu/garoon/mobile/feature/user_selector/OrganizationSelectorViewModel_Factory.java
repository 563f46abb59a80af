/*
 * Builds OrganizationSelectorViewModel instances. create wraps one SavedStateHandle provider, and
 * each get call asks that provider for a handle and passes it to newInstance, which runs the
 * constructor.
 */
package com.cybozu.garoon.mobile.feature.user_selector;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OrganizationSelectorViewModel_Factory implements Factory<OrganizationSelectorViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private OrganizationSelectorViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public OrganizationSelectorViewModel get() {
    // The handle comes from the provider on every call, so each new view model gets whatever
    // handle the provider returns at that moment.
    return newInstance(savedStateHandleProvider.get());
  }

  public static OrganizationSelectorViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new OrganizationSelectorViewModel_Factory(savedStateHandleProvider);
  }

  public static OrganizationSelectorViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new OrganizationSelectorViewModel(savedStateHandle);
  }
}
