/*
 * Builds ConnectionSettingViewModel instances for Dagger from providers for a
 * LoadConnectionSettingAuthStepParamUseCase, a ConnectionSettingAuthStepUseCase and a
 * SavedStateHandle. create() captures the providers, and get() draws a fresh value from each one
 * per call. newInstance() forwards those values to the view model constructor.
 */
package com.cybozu.garoon.mobile.feature.authentication.connection_setting;

import androidx.lifecycle.SavedStateHandle;

import com.cybozu.garoon.mobile.slash.connection_setting.ConnectionSettingAuthStepUseCase;
import com.cybozu.garoon.mobile.slash.connection_setting.LoadConnectionSettingAuthStepParamUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConnectionSettingViewModel_Factory implements Factory<ConnectionSettingViewModel> {
  private final Provider<LoadConnectionSettingAuthStepParamUseCase> loadAuthStepParamUseCaseProvider;

  private final Provider<ConnectionSettingAuthStepUseCase> authStepUseCaseProvider;

  /**
   * Unlike in the guide factory, the SavedStateHandle comes last here, matching the view model
   * constructor, where it is the third parameter.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private ConnectionSettingViewModel_Factory(
      Provider<LoadConnectionSettingAuthStepParamUseCase> loadAuthStepParamUseCaseProvider,
      Provider<ConnectionSettingAuthStepUseCase> authStepUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.loadAuthStepParamUseCaseProvider = loadAuthStepParamUseCaseProvider;
    this.authStepUseCaseProvider = authStepUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ConnectionSettingViewModel get() {
    // Providers are resolved in argument order, the load use case first and the SavedStateHandle
    // last. Nothing is cached, so each call constructs a new view model.
    return newInstance(loadAuthStepParamUseCaseProvider.get(), authStepUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * This is the static entry point; the constructor is private, so factories are made only through
   * here.
   */
  public static ConnectionSettingViewModel_Factory create(
      Provider<LoadConnectionSettingAuthStepParamUseCase> loadAuthStepParamUseCaseProvider,
      Provider<ConnectionSettingAuthStepUseCase> authStepUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ConnectionSettingViewModel_Factory(loadAuthStepParamUseCaseProvider, authStepUseCaseProvider, savedStateHandleProvider);
  }

  public static ConnectionSettingViewModel newInstance(
      LoadConnectionSettingAuthStepParamUseCase loadAuthStepParamUseCase,
      ConnectionSettingAuthStepUseCase authStepUseCase, SavedStateHandle savedStateHandle) {
    return new ConnectionSettingViewModel(loadAuthStepParamUseCase, authStepUseCase, savedStateHandle);
  }
}
