/*
 * Builds FavourUsersViewModel instances for Dagger from three providers: the favour repository,
 * the reauthentication launcher and the saved-state handle. That order differs from the facility
 * selector factories. create stores the providers, and each get resolves them once and passes the
 * values to newInstance, which calls the constructor directly. The factory keeps no instance, so
 * every get returns a new view model.
 */
package com.cybozu.garoon.mobile.feature.favour_users;

import androidx.lifecycle.SavedStateHandle;

import com.cybozu.garoon.mobile.core.domain.repository.FavourRepository;
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FavourUsersViewModel_Factory implements Factory<FavourUsersViewModel> {
  /**
   * Providers are held instead of values, so each get resolves its dependencies when it builds a
   * view model.
   */
  private final Provider<FavourRepository> favourRepositoryProvider;

  private final Provider<ReauthenticationLauncher> reauthenticationLauncherProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private FavourUsersViewModel_Factory(Provider<FavourRepository> favourRepositoryProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.favourRepositoryProvider = favourRepositoryProvider;
    this.reauthenticationLauncherProvider = reauthenticationLauncherProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public FavourUsersViewModel get() {
    // Arguments follow the constructor's order, repository, launcher, then saved-state handle.
    // Providers are resolved left to right, so an exception stops construction before the later
    // ones run.
    return newInstance(favourRepositoryProvider.get(), reauthenticationLauncherProvider.get(), savedStateHandleProvider.get());
  }

  public static FavourUsersViewModel_Factory create(
      Provider<FavourRepository> favourRepositoryProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new FavourUsersViewModel_Factory(favourRepositoryProvider, reauthenticationLauncherProvider, savedStateHandleProvider);
  }

  /**
   * Takes already-resolved values and touches no provider.
   */
  public static FavourUsersViewModel newInstance(FavourRepository favourRepository,
      ReauthenticationLauncher reauthenticationLauncher, SavedStateHandle savedStateHandle) {
    return new FavourUsersViewModel(favourRepository, reauthenticationLauncher, savedStateHandle);
  }
}
