/*
 * Builds UsernamePasswordAuthStepUseCase instances, wiring in an authenticator,
 * SaveCredentialUseCase, SavePasswordResetAuthStepParamUseCase and
 * SaveTwoFactorAuthStepParamUseCase. create captures four providers. get resolves each one and
 * forwards the results to newInstance, which calls the constructor with them in the same
 * positional order. Two of these use cases are imported from the password_reset and tfa packages,
 * so the graph that uses this factory must also supply those bindings.
 */
package com.cybozu.garoon.mobile.slash.username_password;

import com.cybozu.garoon.mobile.slash.SaveCredentialUseCase;
import com.cybozu.garoon.mobile.slash.password_reset.SavePasswordResetAuthStepParamUseCase;
import com.cybozu.garoon.mobile.slash.tfa.SaveTwoFactorAuthStepParamUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class UsernamePasswordAuthStepUseCase_Factory implements Factory<UsernamePasswordAuthStepUseCase> {
  private final Provider<CybozuUsernamePasswordAuthenticator> authenticatorProvider;

  private final Provider<SaveCredentialUseCase> saveCredentialUseCaseProvider;

  private final Provider<SavePasswordResetAuthStepParamUseCase> savePasswordResetAuthStepParamUseCaseProvider;

  private final Provider<SaveTwoFactorAuthStepParamUseCase> saveTwoFactorAuthStepParamUseCaseProvider;

  // Private, so instances come only from create. The four providers are kept as given and none is
  // called here, so nothing is built until get runs.
  private UsernamePasswordAuthStepUseCase_Factory(
      Provider<CybozuUsernamePasswordAuthenticator> authenticatorProvider,
      Provider<SaveCredentialUseCase> saveCredentialUseCaseProvider,
      Provider<SavePasswordResetAuthStepParamUseCase> savePasswordResetAuthStepParamUseCaseProvider,
      Provider<SaveTwoFactorAuthStepParamUseCase> saveTwoFactorAuthStepParamUseCaseProvider) {
    this.authenticatorProvider = authenticatorProvider;
    this.saveCredentialUseCaseProvider = saveCredentialUseCaseProvider;
    this.savePasswordResetAuthStepParamUseCaseProvider = savePasswordResetAuthStepParamUseCaseProvider;
    this.saveTwoFactorAuthStepParamUseCaseProvider = saveTwoFactorAuthStepParamUseCaseProvider;
  }

  @Override
  public UsernamePasswordAuthStepUseCase get() {
    // Providers are resolved left to right on every call, in the order authenticator, credential
    // saver, password-reset saver, two-factor saver. Each get yields a new use case.
    return newInstance(authenticatorProvider.get(), saveCredentialUseCaseProvider.get(), savePasswordResetAuthStepParamUseCaseProvider.get(), saveTwoFactorAuthStepParamUseCaseProvider.get());
  }

  public static UsernamePasswordAuthStepUseCase_Factory create(
      Provider<CybozuUsernamePasswordAuthenticator> authenticatorProvider,
      Provider<SaveCredentialUseCase> saveCredentialUseCaseProvider,
      Provider<SavePasswordResetAuthStepParamUseCase> savePasswordResetAuthStepParamUseCaseProvider,
      Provider<SaveTwoFactorAuthStepParamUseCase> saveTwoFactorAuthStepParamUseCaseProvider) {
    return new UsernamePasswordAuthStepUseCase_Factory(authenticatorProvider, saveCredentialUseCaseProvider, savePasswordResetAuthStepParamUseCaseProvider, saveTwoFactorAuthStepParamUseCaseProvider);
  }

  // The four parameter types are all distinct, so a change to the constructor's order that is not
  // mirrored here fails to compile instead of passing the wrong object.
  public static UsernamePasswordAuthStepUseCase newInstance(
      CybozuUsernamePasswordAuthenticator authenticator, SaveCredentialUseCase saveCredentialUseCase,
      SavePasswordResetAuthStepParamUseCase savePasswordResetAuthStepParamUseCase,
      SaveTwoFactorAuthStepParamUseCase saveTwoFactorAuthStepParamUseCase) {
    return new UsernamePasswordAuthStepUseCase(authenticator, saveCredentialUseCase, savePasswordResetAuthStepParamUseCase, saveTwoFactorAuthStepParamUseCase);
  }
}
