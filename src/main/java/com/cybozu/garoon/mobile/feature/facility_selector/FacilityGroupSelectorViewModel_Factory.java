/*
 * Builds FacilityGroupSelectorViewModel instances for Dagger from three providers: the saved-state
 * handle, the facility-group search use case and the reauthentication launcher. create stores the
 * providers in a factory. Each get call pulls one value from every provider and hands them to
 * newInstance, which calls the view model constructor directly. The factory keeps no instance, so
 * every get returns a new view model.
 */
package com.cybozu.garoon.mobile.feature.facility_selector;

import androidx.lifecycle.SavedStateHandle;

import com.cybozu.garoon.mobile.core.domain.usecase.SearchFacilityGroupsUseCase;
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FacilityGroupSelectorViewModel_Factory implements Factory<FacilityGroupSelectorViewModel> {
  /**
   * Providers are held instead of values, so each get resolves its dependencies at the moment it
   * builds a view model.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SearchFacilityGroupsUseCase> searchFacilityGroupsUseCaseProvider;

  private final Provider<ReauthenticationLauncher> reauthenticationLauncherProvider;

  /**
   * Private, so instances come only through create.
   */
  private FacilityGroupSelectorViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SearchFacilityGroupsUseCase> searchFacilityGroupsUseCaseProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.searchFacilityGroupsUseCaseProvider = searchFacilityGroupsUseCaseProvider;
    this.reauthenticationLauncherProvider = reauthenticationLauncherProvider;
  }

  @Override
  public FacilityGroupSelectorViewModel get() {
    // Providers are resolved left to right, in constructor parameter order, and an exception from
    // one stops construction before the later ones run.
    return newInstance(savedStateHandleProvider.get(), searchFacilityGroupsUseCaseProvider.get(), reauthenticationLauncherProvider.get());
  }

  public static FacilityGroupSelectorViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SearchFacilityGroupsUseCase> searchFacilityGroupsUseCaseProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    return new FacilityGroupSelectorViewModel_Factory(savedStateHandleProvider, searchFacilityGroupsUseCaseProvider, reauthenticationLauncherProvider);
  }

  /**
   * Takes already-resolved values and touches no provider, so the view model can be built in one
   * constructor call.
   */
  public static FacilityGroupSelectorViewModel newInstance(SavedStateHandle savedStateHandle,
      SearchFacilityGroupsUseCase searchFacilityGroupsUseCase,
      ReauthenticationLauncher reauthenticationLauncher) {
    return new FacilityGroupSelectorViewModel(savedStateHandle, searchFacilityGroupsUseCase, reauthenticationLauncher);
  }
}
