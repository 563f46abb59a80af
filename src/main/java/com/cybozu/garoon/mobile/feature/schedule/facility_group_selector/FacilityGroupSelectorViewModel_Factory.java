/*
 * Builds FacilityGroupSelectorViewModel instances through a Factory that holds a provider for the
 * search use case and one for the reauthentication launcher. Callers obtain the factory only
 * through create, because the constructor is private. Each get() call reads both providers and
 * passes the results to newInstance, which runs the view model constructor.
 */
package com.cybozu.garoon.mobile.feature.schedule.facility_group_selector;

import com.cybozu.garoon.mobile.core.domain.usecase.SearchFacilityGroupsUseCase;
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FacilityGroupSelectorViewModel_Factory implements Factory<FacilityGroupSelectorViewModel> {
  private final Provider<SearchFacilityGroupsUseCase> searchFacilityGroupsUseCaseProvider;

  private final Provider<ReauthenticationLauncher> reauthenticationLauncherProvider;

  private FacilityGroupSelectorViewModel_Factory(
      Provider<SearchFacilityGroupsUseCase> searchFacilityGroupsUseCaseProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    this.searchFacilityGroupsUseCaseProvider = searchFacilityGroupsUseCaseProvider;
    this.reauthenticationLauncherProvider = reauthenticationLauncherProvider;
  }

  @Override
  public FacilityGroupSelectorViewModel get() {
    // The providers are read on every call, so each view model is new. Whether the use case and
    // launcher are shared between calls depends on how they are bound, not on this factory.
    return newInstance(searchFacilityGroupsUseCaseProvider.get(), reauthenticationLauncherProvider.get());
  }

  public static FacilityGroupSelectorViewModel_Factory create(
      Provider<SearchFacilityGroupsUseCase> searchFacilityGroupsUseCaseProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    return new FacilityGroupSelectorViewModel_Factory(searchFacilityGroupsUseCaseProvider, reauthenticationLauncherProvider);
  }

  /**
   * This is static, so code that already holds both dependencies can build the view model without
   * creating a factory or any providers.
   */
  public static FacilityGroupSelectorViewModel newInstance(
      SearchFacilityGroupsUseCase searchFacilityGroupsUseCase,
      ReauthenticationLauncher reauthenticationLauncher) {
    return new FacilityGroupSelectorViewModel(searchFacilityGroupsUseCase, reauthenticationLauncher);
  }
}
