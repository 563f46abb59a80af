/*
 * Builds RoleListViewModel instances from two stored providers. The launcher is resolved on each
 * get() call, but the RolePagingSource provider itself is handed to the view model, so the view
 * model decides when paging sources are obtained.
 */
package com.cybozu.garoon.mobile.feature.user_selector.role;

import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RoleListViewModel_Factory implements Factory<RoleListViewModel> {
  private final Provider<RolePagingSource> rolePagingSourceProvider;

  private final Provider<ReauthenticationLauncher> reauthenticationLauncherProvider;

  private RoleListViewModel_Factory(Provider<RolePagingSource> rolePagingSourceProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    this.rolePagingSourceProvider = rolePagingSourceProvider;
    this.reauthenticationLauncherProvider = reauthenticationLauncherProvider;
  }

  @Override
  public RoleListViewModel get() {
    // rolePagingSourceProvider is passed without calling get(), so no paging source is created
    // here. The code compiles because the stored provider is accepted where a
    // javax.inject.Provider is expected.
    return newInstance(rolePagingSourceProvider, reauthenticationLauncherProvider.get());
  }

  public static RoleListViewModel_Factory create(
      Provider<RolePagingSource> rolePagingSourceProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    return new RoleListViewModel_Factory(rolePagingSourceProvider, reauthenticationLauncherProvider);
  }

  /**
   * Takes a javax.inject.Provider for the paging source and a resolved launcher, matching the view
   * model constructor's parameter order.
   */
  public static RoleListViewModel newInstance(
      javax.inject.Provider<RolePagingSource> rolePagingSourceProvider,
      ReauthenticationLauncher reauthenticationLauncher) {
    return new RoleListViewModel(rolePagingSourceProvider, reauthenticationLauncher);
  }
}
