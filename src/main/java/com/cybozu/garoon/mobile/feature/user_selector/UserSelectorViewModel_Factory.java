/*
 * Builds UserSelectorViewModel instances from nine dependency providers. create is the only way to
 * make a factory, since the constructor is private, and it stores the providers unchanged. Each
 * get call asks every provider for a value and passes all nine to newInstance. newInstance then
 * runs the constructor with the same parameter order. Because newInstance is static, code that
 * already holds the dependencies can build the view model directly.
 */
package com.cybozu.garoon.mobile.feature.user_selector;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.cybozu.garoon.mobile.core.domain.repository.ScheduleSettingsRepository;
import com.cybozu.garoon.mobile.core.domain.repository.UserRepository;
import com.cybozu.garoon.mobile.core.domain.usecase.FetchLoginUserDetailUseCase;
import com.cybozu.garoon.mobile.core.domain.usecase.GetMySelectGroupUseCase;
import com.cybozu.garoon.mobile.core.domain.usecase.GetUsersUseCase;
import com.cybozu.garoon.mobile.core.domain.usecase.SearchAttendeeUseCase;
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserSelectorViewModel_Factory implements Factory<UserSelectorViewModel> {
  /**
   * The fields store providers rather than values, so each get resolves its dependencies afresh.
   * Whether a provider returns a new object or a shared one depends on its binding, not on this
   * factory.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SearchAttendeeUseCase> searchAttendeeUseCaseProvider;

  private final Provider<FetchLoginUserDetailUseCase> fetchLoginUserDetailUseCaseProvider;

  private final Provider<GetMySelectGroupUseCase> getMySelectGroupUseCaseProvider;

  private final Provider<GetUsersUseCase> getUsersUseCaseProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ScheduleSettingsRepository> scheduleSettingsRepositoryProvider;

  private final Provider<ReauthenticationLauncher> reauthenticationLauncherProvider;

  private UserSelectorViewModel_Factory(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SearchAttendeeUseCase> searchAttendeeUseCaseProvider,
      Provider<FetchLoginUserDetailUseCase> fetchLoginUserDetailUseCaseProvider,
      Provider<GetMySelectGroupUseCase> getMySelectGroupUseCaseProvider,
      Provider<GetUsersUseCase> getUsersUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ScheduleSettingsRepository> scheduleSettingsRepositoryProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    // Each field keeps exactly the provider passed in. No provider is called during construction,
    // so no dependency is resolved until get.
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.searchAttendeeUseCaseProvider = searchAttendeeUseCaseProvider;
    this.fetchLoginUserDetailUseCaseProvider = fetchLoginUserDetailUseCaseProvider;
    this.getMySelectGroupUseCaseProvider = getMySelectGroupUseCaseProvider;
    this.getUsersUseCaseProvider = getUsersUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.scheduleSettingsRepositoryProvider = scheduleSettingsRepositoryProvider;
    this.reauthenticationLauncherProvider = reauthenticationLauncherProvider;
  }

  @Override
  public UserSelectorViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in parameter order,
    // from context first to the reauthentication launcher last. A failure in one provider stops
    // the call before any later provider runs and before the constructor is reached.
    return newInstance(contextProvider.get(), savedStateHandleProvider.get(), searchAttendeeUseCaseProvider.get(), fetchLoginUserDetailUseCaseProvider.get(), getMySelectGroupUseCaseProvider.get(), getUsersUseCaseProvider.get(), userRepositoryProvider.get(), scheduleSettingsRepositoryProvider.get(), reauthenticationLauncherProvider.get());
  }

  public static UserSelectorViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SearchAttendeeUseCase> searchAttendeeUseCaseProvider,
      Provider<FetchLoginUserDetailUseCase> fetchLoginUserDetailUseCaseProvider,
      Provider<GetMySelectGroupUseCase> getMySelectGroupUseCaseProvider,
      Provider<GetUsersUseCase> getUsersUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ScheduleSettingsRepository> scheduleSettingsRepositoryProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    // Every call builds a new factory rather than returning a shared holder instance, because each
    // factory keeps the caller's own providers.
    return new UserSelectorViewModel_Factory(contextProvider, savedStateHandleProvider, searchAttendeeUseCaseProvider, fetchLoginUserDetailUseCaseProvider, getMySelectGroupUseCaseProvider, getUsersUseCaseProvider, userRepositoryProvider, scheduleSettingsRepositoryProvider, reauthenticationLauncherProvider);
  }

  /**
   * The parameter list mirrors the view model's constructor one for one. Adding a dependency there
   * means adding a parameter, a field, a provider and an argument here.
   */
  public static UserSelectorViewModel newInstance(Context context,
      SavedStateHandle savedStateHandle, SearchAttendeeUseCase searchAttendeeUseCase,
      FetchLoginUserDetailUseCase fetchLoginUserDetailUseCase,
      GetMySelectGroupUseCase getMySelectGroupUseCase, GetUsersUseCase getUsersUseCase,
      UserRepository userRepository, ScheduleSettingsRepository scheduleSettingsRepository,
      ReauthenticationLauncher reauthenticationLauncher) {
    // Passes the nine dependencies straight to the constructor in the declared order, with no
    // checks or conversion of its own.
    return new UserSelectorViewModel(context, savedStateHandle, searchAttendeeUseCase, fetchLoginUserDetailUseCase, getMySelectGroupUseCase, getUsersUseCase, userRepository, scheduleSettingsRepository, reauthenticationLauncher);
  }
}
