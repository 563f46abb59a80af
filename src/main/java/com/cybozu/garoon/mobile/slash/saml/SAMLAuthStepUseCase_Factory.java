/*
 * Builds SAMLAuthStepUseCase objects for Dagger from four dependencies: a
 * CheckSAMLUpdatableUseCase, a SAMLAuthenticator, a ClearCookiesUseCase and a
 * SaveCredentialUseCase. create keeps one provider for each, and each get call resolves all four
 * and passes them to newInstance, which runs the use case constructor.
 */
package com.cybozu.garoon.mobile.slash.saml;

import com.cybozu.garoon.mobile.slash.ClearCookiesUseCase;
import com.cybozu.garoon.mobile.slash.SaveCredentialUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SAMLAuthStepUseCase_Factory implements Factory<SAMLAuthStepUseCase> {
  // None of these providers is read until get, so building the factory resolves no dependencies.
  private final Provider<CheckSAMLUpdatableUseCase> checkSAMLUpdatableUseCaseProvider;

  private final Provider<SAMLAuthenticator> authenticatorProvider;

  private final Provider<ClearCookiesUseCase> clearCookiesUseCaseProvider;

  private final Provider<SaveCredentialUseCase> saveCredentialUseCaseProvider;

  private SAMLAuthStepUseCase_Factory(
      Provider<CheckSAMLUpdatableUseCase> checkSAMLUpdatableUseCaseProvider,
      Provider<SAMLAuthenticator> authenticatorProvider,
      Provider<ClearCookiesUseCase> clearCookiesUseCaseProvider,
      Provider<SaveCredentialUseCase> saveCredentialUseCaseProvider) {
    this.checkSAMLUpdatableUseCaseProvider = checkSAMLUpdatableUseCaseProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.clearCookiesUseCaseProvider = clearCookiesUseCaseProvider;
    this.saveCredentialUseCaseProvider = saveCredentialUseCaseProvider;
  }

  // Resolves providers in argument order, update check first and credential saver last, and
  // returns a fresh use case every call; if one provider throws, the later ones are not queried.
  @Override
  public SAMLAuthStepUseCase get() {
    return newInstance(checkSAMLUpdatableUseCaseProvider.get(), authenticatorProvider.get(), clearCookiesUseCaseProvider.get(), saveCredentialUseCaseProvider.get());
  }

  public static SAMLAuthStepUseCase_Factory create(
      Provider<CheckSAMLUpdatableUseCase> checkSAMLUpdatableUseCaseProvider,
      Provider<SAMLAuthenticator> authenticatorProvider,
      Provider<ClearCookiesUseCase> clearCookiesUseCaseProvider,
      Provider<SaveCredentialUseCase> saveCredentialUseCaseProvider) {
    return new SAMLAuthStepUseCase_Factory(checkSAMLUpdatableUseCaseProvider, authenticatorProvider, clearCookiesUseCaseProvider, saveCredentialUseCaseProvider);
  }

  // Argument order follows the constructor; the four types are distinct, so a reordering is a
  // compile error rather than a silent swap.
  public static SAMLAuthStepUseCase newInstance(
      CheckSAMLUpdatableUseCase checkSAMLUpdatableUseCase, SAMLAuthenticator authenticator,
      ClearCookiesUseCase clearCookiesUseCase, SaveCredentialUseCase saveCredentialUseCase) {
    return new SAMLAuthStepUseCase(checkSAMLUpdatableUseCase, authenticator, clearCookiesUseCase, saveCredentialUseCase);
  }
}
