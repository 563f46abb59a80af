/*
 * Supplies MonthlyScheduleViewModel instances through Dagger's Factory interface, holding
 * providers for the auth state repository, the paging source and the reauthentication launcher.
 * create only stores the three providers. get resolves the auth state repository and the launcher
 * at once, while the paging-source provider goes through newInstance to the constructor
 * unresolved.
 */
package com.cybozu.garoon.mobile.feature.schedule_monthly;

import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthStateRepository;
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds MonthlyScheduleViewModel. The paging-source provider is handed on, so each time the view
 * model's Pager asks for a paging source it gets a new one.
 */
public final class MonthlyScheduleViewModel_Factory implements Factory<MonthlyScheduleViewModel> {
  private final Provider<AuthStateRepository> authStateRepositoryProvider;

  private final Provider<MonthlySchedulePagingSource> monthlySchedulePagingSourceProvider;

  private final Provider<ReauthenticationLauncher> reauthenticationLauncherProvider;

  private MonthlyScheduleViewModel_Factory(
      Provider<AuthStateRepository> authStateRepositoryProvider,
      Provider<MonthlySchedulePagingSource> monthlySchedulePagingSourceProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    this.authStateRepositoryProvider = authStateRepositoryProvider;
    this.monthlySchedulePagingSourceProvider = monthlySchedulePagingSourceProvider;
    this.reauthenticationLauncherProvider = reauthenticationLauncherProvider;
  }

  @Override
  public MonthlyScheduleViewModel get() {
    // Only two of the three providers are resolved here. The dagger.internal.Provider field is
    // accepted where newInstance declares javax.inject.Provider, which relies on the former type
    // extending the latter.
    return newInstance(authStateRepositoryProvider.get(), monthlySchedulePagingSourceProvider, reauthenticationLauncherProvider.get());
  }

  public static MonthlyScheduleViewModel_Factory create(
      Provider<AuthStateRepository> authStateRepositoryProvider,
      Provider<MonthlySchedulePagingSource> monthlySchedulePagingSourceProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    return new MonthlyScheduleViewModel_Factory(authStateRepositoryProvider, monthlySchedulePagingSourceProvider, reauthenticationLauncherProvider);
  }

  /**
   * Takes the javax.inject form of Provider, so a caller can build the view model with any
   * provider of paging sources, not just a Dagger internal one.
   */
  public static MonthlyScheduleViewModel newInstance(AuthStateRepository authStateRepository,
      javax.inject.Provider<MonthlySchedulePagingSource> monthlySchedulePagingSourceProvider,
      ReauthenticationLauncher reauthenticationLauncher) {
    return new MonthlyScheduleViewModel(authStateRepository, monthlySchedulePagingSourceProvider, reauthenticationLauncher);
  }
}
