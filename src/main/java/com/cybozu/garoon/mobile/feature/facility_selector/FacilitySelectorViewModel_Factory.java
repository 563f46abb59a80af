/*
 * Builds FacilitySelectorViewModel instances for Dagger from five providers: the saved-state
 * handle, the facility search use case, the unavailable-facilities use case, the facility group
 * repository and the reauthentication launcher. create stores the providers. Each get call
 * resolves every provider once and passes the values to newInstance, which calls the constructor
 * directly. The factory keeps no instance, so every get returns a new view model. Whether the
 * dependencies themselves are shared across view models depends only on the providers supplied to
 * create.
 */
package com.cybozu.garoon.mobile.feature.facility_selector;

import androidx.lifecycle.SavedStateHandle;

import com.cybozu.garoon.mobile.core.domain.repository.MySelectFacilityGroupRepository;
import com.cybozu.garoon.mobile.core.domain.usecase.GetUnavailableFacilitiesUseCase;
import com.cybozu.garoon.mobile.core.domain.usecase.SearchFacilityUseCase;
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FacilitySelectorViewModel_Factory implements Factory<FacilitySelectorViewModel> {
  /**
   * Providers are held instead of values, so dependencies are looked up anew for each view model
   * built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SearchFacilityUseCase> searchFacilityUseCaseProvider;

  private final Provider<GetUnavailableFacilitiesUseCase> getUnavailableFacilitiesUseCaseProvider;

  private final Provider<MySelectFacilityGroupRepository> mySelectFacilityGroupRepositoryProvider;

  private final Provider<ReauthenticationLauncher> reauthenticationLauncherProvider;

  /**
   * Private, so instances come only through create. The five providers are stored unchanged, in
   * the same order the constructor lists them.
   */
  private FacilitySelectorViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SearchFacilityUseCase> searchFacilityUseCaseProvider,
      Provider<GetUnavailableFacilitiesUseCase> getUnavailableFacilitiesUseCaseProvider,
      Provider<MySelectFacilityGroupRepository> mySelectFacilityGroupRepositoryProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.searchFacilityUseCaseProvider = searchFacilityUseCaseProvider;
    this.getUnavailableFacilitiesUseCaseProvider = getUnavailableFacilitiesUseCaseProvider;
    this.mySelectFacilityGroupRepositoryProvider = mySelectFacilityGroupRepositoryProvider;
    this.reauthenticationLauncherProvider = reauthenticationLauncherProvider;
  }

  @Override
  public FacilitySelectorViewModel get() {
    // Providers are resolved left to right, in constructor parameter order. An exception from any
    // of them stops construction before the later ones are asked, so no view model is built.
    return newInstance(savedStateHandleProvider.get(), searchFacilityUseCaseProvider.get(), getUnavailableFacilitiesUseCaseProvider.get(), mySelectFacilityGroupRepositoryProvider.get(), reauthenticationLauncherProvider.get());
  }

  /**
   * Static entry point for wiring code. It adds no checks and returns a new factory around the
   * given providers.
   */
  public static FacilitySelectorViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SearchFacilityUseCase> searchFacilityUseCaseProvider,
      Provider<GetUnavailableFacilitiesUseCase> getUnavailableFacilitiesUseCaseProvider,
      Provider<MySelectFacilityGroupRepository> mySelectFacilityGroupRepositoryProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    return new FacilitySelectorViewModel_Factory(savedStateHandleProvider, searchFacilityUseCaseProvider, getUnavailableFacilitiesUseCaseProvider, mySelectFacilityGroupRepositoryProvider, reauthenticationLauncherProvider);
  }

  /**
   * Works from already-resolved values and touches no provider, so it builds the view model in a
   * single constructor call.
   */
  public static FacilitySelectorViewModel newInstance(SavedStateHandle savedStateHandle,
      SearchFacilityUseCase searchFacilityUseCase,
      GetUnavailableFacilitiesUseCase getUnavailableFacilitiesUseCase,
      MySelectFacilityGroupRepository mySelectFacilityGroupRepository,
      ReauthenticationLauncher reauthenticationLauncher) {
    return new FacilitySelectorViewModel(savedStateHandle, searchFacilityUseCase, getUnavailableFacilitiesUseCase, mySelectFacilityGroupRepository, reauthenticationLauncher);
  }
}
