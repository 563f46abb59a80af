/*
 * Builds FacilitySelectorViewModel instances from four providers: the facility search use case,
 * the unavailable-facilities use case, the reauthentication launcher and a SavedStateHandle.
 * create is the only way to obtain the factory. get reads every provider once and hands the values
 * to newInstance, which calls the constructor with them in the same order.
 */
package com.cybozu.garoon.mobile.feature.schedule.facility_selector;

import androidx.lifecycle.SavedStateHandle;

import com.cybozu.garoon.mobile.core.domain.usecase.GetUnavailableFacilitiesUseCase;
import com.cybozu.garoon.mobile.core.domain.usecase.SearchFacilityUseCase;
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FacilitySelectorViewModel_Factory implements Factory<FacilitySelectorViewModel> {
  private final Provider<SearchFacilityUseCase> searchFacilityUseCaseProvider;

  private final Provider<GetUnavailableFacilitiesUseCase> getUnavailableFacilitiesUseCaseProvider;

  private final Provider<ReauthenticationLauncher> reauthenticationLauncherProvider;

  /**
   * The SavedStateHandle is supplied by a provider like the other dependencies, so each get()
   * receives whichever handle that binding yields at the moment of the call.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private FacilitySelectorViewModel_Factory(
      Provider<SearchFacilityUseCase> searchFacilityUseCaseProvider,
      Provider<GetUnavailableFacilitiesUseCase> getUnavailableFacilitiesUseCaseProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.searchFacilityUseCaseProvider = searchFacilityUseCaseProvider;
    this.getUnavailableFacilitiesUseCaseProvider = getUnavailableFacilitiesUseCaseProvider;
    this.reauthenticationLauncherProvider = reauthenticationLauncherProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public FacilitySelectorViewModel get() {
    // The argument order must match the constructor: search use case, unavailable-facilities use
    // case, launcher, then the handle. Swapping the two use cases would not compile, because their
    // types differ.
    return newInstance(searchFacilityUseCaseProvider.get(), getUnavailableFacilitiesUseCaseProvider.get(), reauthenticationLauncherProvider.get(), savedStateHandleProvider.get());
  }

  public static FacilitySelectorViewModel_Factory create(
      Provider<SearchFacilityUseCase> searchFacilityUseCaseProvider,
      Provider<GetUnavailableFacilitiesUseCase> getUnavailableFacilitiesUseCaseProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // This only stores the providers. Nothing is read from them until get is called, so a provider
    // whose dependency is not ready yet can still be passed in here.
    return new FacilitySelectorViewModel_Factory(searchFacilityUseCaseProvider, getUnavailableFacilitiesUseCaseProvider, reauthenticationLauncherProvider, savedStateHandleProvider);
  }

  /**
   * Static, so code that already holds all four dependencies, including a SavedStateHandle, can
   * build the view model directly.
   */
  public static FacilitySelectorViewModel newInstance(SearchFacilityUseCase searchFacilityUseCase,
      GetUnavailableFacilitiesUseCase getUnavailableFacilitiesUseCase,
      ReauthenticationLauncher reauthenticationLauncher, SavedStateHandle savedStateHandle) {
    return new FacilitySelectorViewModel(searchFacilityUseCase, getUnavailableFacilitiesUseCase, reauthenticationLauncher, savedStateHandle);
  }
}
