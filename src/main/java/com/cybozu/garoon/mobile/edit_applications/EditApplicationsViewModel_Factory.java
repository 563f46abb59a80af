/*
 * Builds EditApplicationsViewModel instances for Dagger. create captures three providers, and get
 * asks each provider for one value on every call. newInstance then passes those values to the
 * constructor in a fixed order. The factory keeps no state beyond the providers, so each get
 * constructs a new view model. Whether the repositories and launcher it receives are shared
 * depends on how their providers are scoped.
 */
package com.cybozu.garoon.mobile.edit_applications;

import com.cybozu.garoon.mobile.core.domain.repository.AvailableApplicationRepository;
import com.cybozu.garoon.mobile.core.domain.repository.HomeApplicationRepository;
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EditApplicationsViewModel_Factory implements Factory<EditApplicationsViewModel> {
  private final Provider<AvailableApplicationRepository> availableApplicationRepositoryProvider;

  private final Provider<HomeApplicationRepository> homeApplicationRepositoryProvider;

  private final Provider<ReauthenticationLauncher> reauthenticationLauncherProvider;

  /**
   * Private, so instances come only from create, which takes the same three providers in the same
   * order.
   */
  private EditApplicationsViewModel_Factory(
      Provider<AvailableApplicationRepository> availableApplicationRepositoryProvider,
      Provider<HomeApplicationRepository> homeApplicationRepositoryProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    this.availableApplicationRepositoryProvider = availableApplicationRepositoryProvider;
    this.homeApplicationRepositoryProvider = homeApplicationRepositoryProvider;
    this.reauthenticationLauncherProvider = reauthenticationLauncherProvider;
  }

  @Override
  public EditApplicationsViewModel get() {
    // All three providers are resolved before construction, in parameter order, so an exception
    // from any of them escapes here and no view model is built.
    return newInstance(availableApplicationRepositoryProvider.get(), homeApplicationRepositoryProvider.get(), reauthenticationLauncherProvider.get());
  }

  public static EditApplicationsViewModel_Factory create(
      Provider<AvailableApplicationRepository> availableApplicationRepositoryProvider,
      Provider<HomeApplicationRepository> homeApplicationRepositoryProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    return new EditApplicationsViewModel_Factory(availableApplicationRepositoryProvider, homeApplicationRepositoryProvider, reauthenticationLauncherProvider);
  }

  /**
   * Lets code that already holds the three dependencies build the view model without wrapping them
   * in providers; get goes through the same path.
   */
  public static EditApplicationsViewModel newInstance(AvailableApplicationRepository availableApplicationRepository,
      HomeApplicationRepository homeApplicationRepository,
      ReauthenticationLauncher reauthenticationLauncher) {
    return new EditApplicationsViewModel(availableApplicationRepository, homeApplicationRepository, reauthenticationLauncher);
  }
}
