/*
 * Builds TwoFactorAuthStepUseCase instances from two providers, one for
 * CybozuTwoFactorAuthenticator and one for SaveCredentialUseCase. create only stores the
 * providers. Each get resolves both and hands them to newInstance, which passes them to the
 * constructor with the authenticator first.
 */
package com.cybozu.garoon.mobile.slash.tfa;

import com.cybozu.garoon.mobile.slash.SaveCredentialUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class TwoFactorAuthStepUseCase_Factory implements Factory<TwoFactorAuthStepUseCase> {
  private final Provider<CybozuTwoFactorAuthenticator> authenticatorProvider;

  private final Provider<SaveCredentialUseCase> saveCredentialUseCaseProvider;

  private TwoFactorAuthStepUseCase_Factory(
      Provider<CybozuTwoFactorAuthenticator> authenticatorProvider,
      Provider<SaveCredentialUseCase> saveCredentialUseCaseProvider) {
    this.authenticatorProvider = authenticatorProvider;
    this.saveCredentialUseCaseProvider = saveCredentialUseCaseProvider;
  }

  @Override
  public TwoFactorAuthStepUseCase get() {
    // Java evaluates these arguments left to right, so the authenticator is obtained before the
    // credential use case. If the first provider throws, the second is never asked.
    return newInstance(authenticatorProvider.get(), saveCredentialUseCaseProvider.get());
  }

  public static TwoFactorAuthStepUseCase_Factory create(
      Provider<CybozuTwoFactorAuthenticator> authenticatorProvider,
      Provider<SaveCredentialUseCase> saveCredentialUseCaseProvider) {
    return new TwoFactorAuthStepUseCase_Factory(authenticatorProvider, saveCredentialUseCaseProvider);
  }

  // The two parameters have different types, so swapping them fails to compile rather than
  // miswiring the use case.
  public static TwoFactorAuthStepUseCase newInstance(CybozuTwoFactorAuthenticator authenticator,
      SaveCredentialUseCase saveCredentialUseCase) {
    return new TwoFactorAuthStepUseCase(authenticator, saveCredentialUseCase);
  }
}
