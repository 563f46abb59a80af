/*
 * Builds FacilityReservationItemsInputViewModel instances from a SavedStateHandle. create wraps a
 * handle provider in a factory, and each get call pulls a handle from that provider and passes it
 * to newInstance, which calls the view model's constructor.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FacilityReservationItemsInputViewModel_Factory implements Factory<FacilityReservationItemsInputViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private FacilityReservationItemsInputViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public FacilityReservationItemsInputViewModel get() {
    // The provider is asked again on every call, and newInstance uses new, so each get returns a
    // separate view model.
    return newInstance(savedStateHandleProvider.get());
  }

  public static FacilityReservationItemsInputViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new FacilityReservationItemsInputViewModel_Factory(savedStateHandleProvider);
  }

  public static FacilityReservationItemsInputViewModel newInstance(
      SavedStateHandle savedStateHandle) {
    return new FacilityReservationItemsInputViewModel(savedStateHandle);
  }
}
