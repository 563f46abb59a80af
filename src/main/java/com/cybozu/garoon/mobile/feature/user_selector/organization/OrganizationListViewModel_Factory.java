/*
 * Builds OrganizationListViewModel instances for dependency injection: four providers are captured
 * once when the factory is made, and each get() call asks every provider for a value and passes
 * the four results to the view model constructor through newInstance. The constructor is private,
 * so create is the only way to obtain a factory. newInstance takes already resolved dependencies
 * and skips the providers.
 */
package com.cybozu.garoon.mobile.feature.user_selector.organization;

import androidx.lifecycle.SavedStateHandle;

import com.cybozu.garoon.mobile.core.domain.usecase.GetOrganizationChildrenUseCase;
import com.cybozu.garoon.mobile.core.domain.usecase.GetOrganizationsTreeUseCase;
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OrganizationListViewModel_Factory implements Factory<OrganizationListViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetOrganizationsTreeUseCase> getOrganizationsTreeUseCaseProvider;

  private final Provider<GetOrganizationChildrenUseCase> getOrganizationChildrenUseCaseProvider;

  private final Provider<ReauthenticationLauncher> reauthenticationLauncherProvider;

  /**
   * The providers are stored exactly as given, with no null checks, so a missing provider only
   * fails later, when get() reads it.
   */
  private OrganizationListViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetOrganizationsTreeUseCase> getOrganizationsTreeUseCaseProvider,
      Provider<GetOrganizationChildrenUseCase> getOrganizationChildrenUseCaseProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getOrganizationsTreeUseCaseProvider = getOrganizationsTreeUseCaseProvider;
    this.getOrganizationChildrenUseCaseProvider = getOrganizationChildrenUseCaseProvider;
    this.reauthenticationLauncherProvider = reauthenticationLauncherProvider;
  }

  @Override
  public OrganizationListViewModel get() {
    // Each provider is read on every call, in constructor parameter order. Whether two view models
    // share a use case or launcher therefore depends on how each provider is scoped, not on this
    // factory.
    return newInstance(savedStateHandleProvider.get(), getOrganizationsTreeUseCaseProvider.get(), getOrganizationChildrenUseCaseProvider.get(), reauthenticationLauncherProvider.get());
  }

  public static OrganizationListViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetOrganizationsTreeUseCase> getOrganizationsTreeUseCaseProvider,
      Provider<GetOrganizationChildrenUseCase> getOrganizationChildrenUseCaseProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    return new OrganizationListViewModel_Factory(savedStateHandleProvider, getOrganizationsTreeUseCaseProvider, getOrganizationChildrenUseCaseProvider, reauthenticationLauncherProvider);
  }

  /**
   * The arguments go straight to the constructor in the same order as the providers in get(), so
   * the two parameter lists must stay aligned.
   */
  public static OrganizationListViewModel newInstance(SavedStateHandle savedStateHandle,
      GetOrganizationsTreeUseCase getOrganizationsTreeUseCase,
      GetOrganizationChildrenUseCase getOrganizationChildrenUseCase,
      ReauthenticationLauncher reauthenticationLauncher) {
    return new OrganizationListViewModel(savedStateHandle, getOrganizationsTreeUseCase, getOrganizationChildrenUseCase, reauthenticationLauncher);
  }
}
