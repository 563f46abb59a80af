/*
 * Builds RefreshSessionWithNewBasicAuthUseCase objects, which need a credential configuration
 * loader, a session refresh use case, and savers for two-factor and password-reset step
 * parameters. create captures four providers, get() resolves them all, and newInstance passes the
 * results to the constructor. Callers that build the dependencies themselves can use newInstance
 * alone.
 */
package com.cybozu.garoon.mobile.slash.basic;

import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfigurationLoader;
import com.cybozu.garoon.mobile.slash.password_reset.SavePasswordResetAuthStepParamUseCase;
import com.cybozu.garoon.mobile.slash.reauthentication.RefreshSessionUseCase;
import com.cybozu.garoon.mobile.slash.tfa.SaveTwoFactorAuthStepParamUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RefreshSessionWithNewBasicAuthUseCase_Factory implements Factory<RefreshSessionWithNewBasicAuthUseCase> {
  /**
   * The four provider fields keep the constructor's parameter order, and get() and newInstance
   * repeat that order; a new dependency has to be added to the constructor, create, get() and
   * newInstance together.
   */
  private final Provider<CredentialConfigurationLoader> credentialConfigurationLoaderProvider;

  private final Provider<RefreshSessionUseCase> refreshSessionUseCaseProvider;

  private final Provider<SaveTwoFactorAuthStepParamUseCase> saveTwoFactorAuthStepParamUseCaseProvider;

  private final Provider<SavePasswordResetAuthStepParamUseCase> savePasswordResetAuthStepParamUseCaseProvider;

  /**
   * Stores the providers as given without checking them; a null provider surfaces only when get()
   * calls it.
   */
  private RefreshSessionWithNewBasicAuthUseCase_Factory(
      Provider<CredentialConfigurationLoader> credentialConfigurationLoaderProvider,
      Provider<RefreshSessionUseCase> refreshSessionUseCaseProvider,
      Provider<SaveTwoFactorAuthStepParamUseCase> saveTwoFactorAuthStepParamUseCaseProvider,
      Provider<SavePasswordResetAuthStepParamUseCase> savePasswordResetAuthStepParamUseCaseProvider) {
    this.credentialConfigurationLoaderProvider = credentialConfigurationLoaderProvider;
    this.refreshSessionUseCaseProvider = refreshSessionUseCaseProvider;
    this.saveTwoFactorAuthStepParamUseCaseProvider = saveTwoFactorAuthStepParamUseCaseProvider;
    this.savePasswordResetAuthStepParamUseCaseProvider = savePasswordResetAuthStepParamUseCaseProvider;
  }

  @Override
  public RefreshSessionWithNewBasicAuthUseCase get() {
    // The providers are resolved left to right; if one throws, the later ones are not asked, no
    // use case is built, and the exception reaches the caller of get().
    return newInstance(credentialConfigurationLoaderProvider.get(), refreshSessionUseCaseProvider.get(), saveTwoFactorAuthStepParamUseCaseProvider.get(), savePasswordResetAuthStepParamUseCaseProvider.get());
  }

  public static RefreshSessionWithNewBasicAuthUseCase_Factory create(
      Provider<CredentialConfigurationLoader> credentialConfigurationLoaderProvider,
      Provider<RefreshSessionUseCase> refreshSessionUseCaseProvider,
      Provider<SaveTwoFactorAuthStepParamUseCase> saveTwoFactorAuthStepParamUseCaseProvider,
      Provider<SavePasswordResetAuthStepParamUseCase> savePasswordResetAuthStepParamUseCaseProvider) {
    return new RefreshSessionWithNewBasicAuthUseCase_Factory(credentialConfigurationLoaderProvider, refreshSessionUseCaseProvider, saveTwoFactorAuthStepParamUseCaseProvider, savePasswordResetAuthStepParamUseCaseProvider);
  }

  /**
   * Static and free of providers, so it can be called directly with ready objects; it adds no
   * checks beyond what the constructor itself does.
   */
  public static RefreshSessionWithNewBasicAuthUseCase newInstance(
      CredentialConfigurationLoader credentialConfigurationLoader,
      RefreshSessionUseCase refreshSessionUseCase,
      SaveTwoFactorAuthStepParamUseCase saveTwoFactorAuthStepParamUseCase,
      SavePasswordResetAuthStepParamUseCase savePasswordResetAuthStepParamUseCase) {
    return new RefreshSessionWithNewBasicAuthUseCase(credentialConfigurationLoader, refreshSessionUseCase, saveTwoFactorAuthStepParamUseCase, savePasswordResetAuthStepParamUseCase);
  }
}
