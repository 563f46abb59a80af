/*
 * Builds SetupReauthenticationAuthStepUseCase objects for Dagger from six dependencies: a
 * CredentialConfigurationLoader, savers for the basic, username/password, two-factor and password
 * reset auth step parameters, and a ClearCookiesUseCase. create stores one provider per
 * dependency, and each get call resolves all six and forwards them to newInstance, which invokes
 * the use case constructor. The factory keeps no other state, so it can be asked for instances any
 * number of times.
 */
package com.cybozu.garoon.mobile.slash.reauthentication;

import com.cybozu.garoon.mobile.slash.ClearCookiesUseCase;
import com.cybozu.garoon.mobile.slash.basic.SaveBasicAuthStepParamUseCase;
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfigurationLoader;
import com.cybozu.garoon.mobile.slash.password_reset.SavePasswordResetAuthStepParamUseCase;
import com.cybozu.garoon.mobile.slash.tfa.SaveTwoFactorAuthStepParamUseCase;
import com.cybozu.garoon.mobile.slash.username_password.SaveUsernamePasswordAuthStepParamUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SetupReauthenticationAuthStepUseCase_Factory implements Factory<SetupReauthenticationAuthStepUseCase> {
  // Each field holds a provider rather than a value, so no dependency is resolved until get is
  // called.
  private final Provider<CredentialConfigurationLoader> credentialLoaderProvider;

  private final Provider<SaveBasicAuthStepParamUseCase> saveBasicAuthStepParamUseCaseProvider;

  private final Provider<SaveUsernamePasswordAuthStepParamUseCase> saveUsernamePasswordAuthStepParamUseCaseProvider;

  private final Provider<SaveTwoFactorAuthStepParamUseCase> saveTwoFactorAuthStepParamUseCaseProvider;

  private final Provider<SavePasswordResetAuthStepParamUseCase> savePasswordResetAuthStepParamUseCaseProvider;

  private final Provider<ClearCookiesUseCase> clearCookiesUseCaseProvider;

  // Private so that instances come only from create; the parameters are stored unchanged.
  private SetupReauthenticationAuthStepUseCase_Factory(
      Provider<CredentialConfigurationLoader> credentialLoaderProvider,
      Provider<SaveBasicAuthStepParamUseCase> saveBasicAuthStepParamUseCaseProvider,
      Provider<SaveUsernamePasswordAuthStepParamUseCase> saveUsernamePasswordAuthStepParamUseCaseProvider,
      Provider<SaveTwoFactorAuthStepParamUseCase> saveTwoFactorAuthStepParamUseCaseProvider,
      Provider<SavePasswordResetAuthStepParamUseCase> savePasswordResetAuthStepParamUseCaseProvider,
      Provider<ClearCookiesUseCase> clearCookiesUseCaseProvider) {
    this.credentialLoaderProvider = credentialLoaderProvider;
    this.saveBasicAuthStepParamUseCaseProvider = saveBasicAuthStepParamUseCaseProvider;
    this.saveUsernamePasswordAuthStepParamUseCaseProvider = saveUsernamePasswordAuthStepParamUseCaseProvider;
    this.saveTwoFactorAuthStepParamUseCaseProvider = saveTwoFactorAuthStepParamUseCaseProvider;
    this.savePasswordResetAuthStepParamUseCaseProvider = savePasswordResetAuthStepParamUseCaseProvider;
    this.clearCookiesUseCaseProvider = clearCookiesUseCaseProvider;
  }

  // Resolves the six providers left to right in argument order, loader first and cookie clearing
  // last, and returns a new use case each time; an exception from any provider.get stops the call
  // before the constructor runs.
  @Override
  public SetupReauthenticationAuthStepUseCase get() {
    return newInstance(credentialLoaderProvider.get(), saveBasicAuthStepParamUseCaseProvider.get(), saveUsernamePasswordAuthStepParamUseCaseProvider.get(), saveTwoFactorAuthStepParamUseCaseProvider.get(), savePasswordResetAuthStepParamUseCaseProvider.get(), clearCookiesUseCaseProvider.get());
  }

  // Parameter order matches the constructor and newInstance; since all six provider types differ,
  // a misordered call would not compile.
  public static SetupReauthenticationAuthStepUseCase_Factory create(
      Provider<CredentialConfigurationLoader> credentialLoaderProvider,
      Provider<SaveBasicAuthStepParamUseCase> saveBasicAuthStepParamUseCaseProvider,
      Provider<SaveUsernamePasswordAuthStepParamUseCase> saveUsernamePasswordAuthStepParamUseCaseProvider,
      Provider<SaveTwoFactorAuthStepParamUseCase> saveTwoFactorAuthStepParamUseCaseProvider,
      Provider<SavePasswordResetAuthStepParamUseCase> savePasswordResetAuthStepParamUseCaseProvider,
      Provider<ClearCookiesUseCase> clearCookiesUseCaseProvider) {
    return new SetupReauthenticationAuthStepUseCase_Factory(credentialLoaderProvider, saveBasicAuthStepParamUseCaseProvider, saveUsernamePasswordAuthStepParamUseCaseProvider, saveTwoFactorAuthStepParamUseCaseProvider, savePasswordResetAuthStepParamUseCaseProvider, clearCookiesUseCaseProvider);
  }

  // Direct construction path for callers that already hold the six dependencies; each type is
  // distinct, so argument order is checked by the compiler.
  public static SetupReauthenticationAuthStepUseCase newInstance(
      CredentialConfigurationLoader credentialLoader,
      SaveBasicAuthStepParamUseCase saveBasicAuthStepParamUseCase,
      SaveUsernamePasswordAuthStepParamUseCase saveUsernamePasswordAuthStepParamUseCase,
      SaveTwoFactorAuthStepParamUseCase saveTwoFactorAuthStepParamUseCase,
      SavePasswordResetAuthStepParamUseCase savePasswordResetAuthStepParamUseCase,
      ClearCookiesUseCase clearCookiesUseCase) {
    return new SetupReauthenticationAuthStepUseCase(credentialLoader, saveBasicAuthStepParamUseCase, saveUsernamePasswordAuthStepParamUseCase, saveTwoFactorAuthStepParamUseCase, savePasswordResetAuthStepParamUseCase, clearCookiesUseCase);
  }
}
