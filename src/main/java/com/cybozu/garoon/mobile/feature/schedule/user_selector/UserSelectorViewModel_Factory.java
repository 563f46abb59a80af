/*
 * Supplies UserSelectorViewModel to Dagger, holding one provider per constructor dependency: four
 * use cases (attendee search, login-user detail, my select group, users) and a reauthentication
 * launcher. create stores the five providers. get resolves them when it is called and passes the
 * results to newInstance, which is the only code here that calls the view model constructor. The
 * argument order in get and newInstance must match the constructor's parameter order, so adding a
 * dependency means changing the fields, the constructor, create, get and newInstance together.
 */
package com.cybozu.garoon.mobile.feature.schedule.user_selector;

import com.cybozu.garoon.mobile.core.domain.usecase.FetchLoginUserDetailUseCase;
import com.cybozu.garoon.mobile.core.domain.usecase.GetMySelectGroupUseCase;
import com.cybozu.garoon.mobile.core.domain.usecase.GetUsersUseCase;
import com.cybozu.garoon.mobile.core.domain.usecase.SearchAttendeeUseCase;
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserSelectorViewModel_Factory implements Factory<UserSelectorViewModel> {
  private final Provider<SearchAttendeeUseCase> searchAttendeeUseCaseProvider;

  private final Provider<FetchLoginUserDetailUseCase> fetchLoginUserDetailUseCaseProvider;

  private final Provider<GetMySelectGroupUseCase> getMySelectGroupUseCaseProvider;

  private final Provider<GetUsersUseCase> getUsersUseCaseProvider;

  private final Provider<ReauthenticationLauncher> reauthenticationLauncherProvider;

  /**
   * Private, so instances come only through create; it stores the providers without resolving any
   * of them, so building the factory creates no dependency.
   */
  private UserSelectorViewModel_Factory(
      Provider<SearchAttendeeUseCase> searchAttendeeUseCaseProvider,
      Provider<FetchLoginUserDetailUseCase> fetchLoginUserDetailUseCaseProvider,
      Provider<GetMySelectGroupUseCase> getMySelectGroupUseCaseProvider,
      Provider<GetUsersUseCase> getUsersUseCaseProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    this.searchAttendeeUseCaseProvider = searchAttendeeUseCaseProvider;
    this.fetchLoginUserDetailUseCaseProvider = fetchLoginUserDetailUseCaseProvider;
    this.getMySelectGroupUseCaseProvider = getMySelectGroupUseCaseProvider;
    this.getUsersUseCaseProvider = getUsersUseCaseProvider;
    this.reauthenticationLauncherProvider = reauthenticationLauncherProvider;
  }

  @Override
  public UserSelectorViewModel get() {
    // Resolves all five providers in constructor order on each call, and each call yields a new
    // view model; if any provider throws, the values already resolved go unused and no view model
    // is built.
    return newInstance(searchAttendeeUseCaseProvider.get(), fetchLoginUserDetailUseCaseProvider.get(), getMySelectGroupUseCaseProvider.get(), getUsersUseCaseProvider.get(), reauthenticationLauncherProvider.get());
  }

  public static UserSelectorViewModel_Factory create(
      Provider<SearchAttendeeUseCase> searchAttendeeUseCaseProvider,
      Provider<FetchLoginUserDetailUseCase> fetchLoginUserDetailUseCaseProvider,
      Provider<GetMySelectGroupUseCase> getMySelectGroupUseCaseProvider,
      Provider<GetUsersUseCase> getUsersUseCaseProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    return new UserSelectorViewModel_Factory(searchAttendeeUseCaseProvider, fetchLoginUserDetailUseCaseProvider, getMySelectGroupUseCaseProvider, getUsersUseCaseProvider, reauthenticationLauncherProvider);
  }

  /**
   * Takes dependencies that are already resolved, so code that holds them can build the view model
   * without providers; get is a thin wrapper over it.
   */
  public static UserSelectorViewModel newInstance(SearchAttendeeUseCase searchAttendeeUseCase,
      FetchLoginUserDetailUseCase fetchLoginUserDetailUseCase,
      GetMySelectGroupUseCase getMySelectGroupUseCase, GetUsersUseCase getUsersUseCase,
      ReauthenticationLauncher reauthenticationLauncher) {
    return new UserSelectorViewModel(searchAttendeeUseCase, fetchLoginUserDetailUseCase, getMySelectGroupUseCase, getUsersUseCase, reauthenticationLauncher);
  }
}
