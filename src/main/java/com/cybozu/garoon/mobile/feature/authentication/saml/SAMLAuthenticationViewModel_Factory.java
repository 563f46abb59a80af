/*
 * Builds SAMLAuthenticationViewModel for Dagger from five providers. create() only stores the
 * providers. Each get() then pulls a value from four of them and passes the reset-configuration
 * provider on wrapped in a Lazy. newInstance() hands all five to the view model constructor in the
 * same order. Nothing is cached between get() calls, so whether the use cases are shared depends
 * on how each provider is scoped.
 */
package com.cybozu.garoon.mobile.feature.authentication.saml;

import com.cybozu.garoon.mobile.core.domain.usecase.ResetConfigurationUseCase;
import com.cybozu.garoon.mobile.slash.saml.GetChromeAvailableUseCase;
import com.cybozu.garoon.mobile.slash.saml.LoadSAMLAuthStepParamUseCase;
import com.cybozu.garoon.mobile.slash.saml.SAMLAuthStepUseCase;
import com.cybozu.garoon.mobile.slash.username_password.SaveUsernamePasswordAuthStepParamUseCase;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SAMLAuthenticationViewModel_Factory implements Factory<SAMLAuthenticationViewModel> {
  private final Provider<LoadSAMLAuthStepParamUseCase> loadAuthStepParamUseCaseProvider;

  private final Provider<GetChromeAvailableUseCase> getChromeAvailableUseCaseProvider;

  private final Provider<SAMLAuthStepUseCase> authStepUseCaseProvider;

  private final Provider<SaveUsernamePasswordAuthStepParamUseCase> saveUsernamePasswordAuthStepParamUseCaseProvider;

  /**
   * Unlike the other four, get() never calls this provider directly; it is wrapped into a Lazy
   * instead.
   */
  private final Provider<ResetConfigurationUseCase> resetConfigurationUseCaseProvider;

  /**
   * Private so instances come only from create(); the providers stay unresolved until get() runs.
   */
  private SAMLAuthenticationViewModel_Factory(
      Provider<LoadSAMLAuthStepParamUseCase> loadAuthStepParamUseCaseProvider,
      Provider<GetChromeAvailableUseCase> getChromeAvailableUseCaseProvider,
      Provider<SAMLAuthStepUseCase> authStepUseCaseProvider,
      Provider<SaveUsernamePasswordAuthStepParamUseCase> saveUsernamePasswordAuthStepParamUseCaseProvider,
      Provider<ResetConfigurationUseCase> resetConfigurationUseCaseProvider) {
    this.loadAuthStepParamUseCaseProvider = loadAuthStepParamUseCaseProvider;
    this.getChromeAvailableUseCaseProvider = getChromeAvailableUseCaseProvider;
    this.authStepUseCaseProvider = authStepUseCaseProvider;
    this.saveUsernamePasswordAuthStepParamUseCaseProvider = saveUsernamePasswordAuthStepParamUseCaseProvider;
    this.resetConfigurationUseCaseProvider = resetConfigurationUseCaseProvider;
  }

  @Override
  public SAMLAuthenticationViewModel get() {
    // DoubleCheck.lazy delays resolving ResetConfigurationUseCase until the view model first calls
    // Lazy.get(), then returns that same stored value on later calls; the other four use cases are
    // resolved here, before construction.
    return newInstance(loadAuthStepParamUseCaseProvider.get(), getChromeAvailableUseCaseProvider.get(), authStepUseCaseProvider.get(), saveUsernamePasswordAuthStepParamUseCaseProvider.get(), DoubleCheck.lazy(resetConfigurationUseCaseProvider));
  }

  public static SAMLAuthenticationViewModel_Factory create(
      Provider<LoadSAMLAuthStepParamUseCase> loadAuthStepParamUseCaseProvider,
      Provider<GetChromeAvailableUseCase> getChromeAvailableUseCaseProvider,
      Provider<SAMLAuthStepUseCase> authStepUseCaseProvider,
      Provider<SaveUsernamePasswordAuthStepParamUseCase> saveUsernamePasswordAuthStepParamUseCaseProvider,
      Provider<ResetConfigurationUseCase> resetConfigurationUseCaseProvider) {
    return new SAMLAuthenticationViewModel_Factory(loadAuthStepParamUseCaseProvider, getChromeAvailableUseCaseProvider, authStepUseCaseProvider, saveUsernamePasswordAuthStepParamUseCaseProvider, resetConfigurationUseCaseProvider);
  }

  /**
   * Argument order must match the view model constructor; callers outside Dagger can pass ready
   * objects, including a Lazy they build themselves.
   */
  public static SAMLAuthenticationViewModel newInstance(LoadSAMLAuthStepParamUseCase loadAuthStepParamUseCase,
      GetChromeAvailableUseCase getChromeAvailableUseCase, SAMLAuthStepUseCase authStepUseCase,
      SaveUsernamePasswordAuthStepParamUseCase saveUsernamePasswordAuthStepParamUseCase,
      Lazy<ResetConfigurationUseCase> resetConfigurationUseCase) {
    return new SAMLAuthenticationViewModel(loadAuthStepParamUseCase, getChromeAvailableUseCase, authStepUseCase, saveUsernamePasswordAuthStepParamUseCase, resetConfigurationUseCase);
  }
}
