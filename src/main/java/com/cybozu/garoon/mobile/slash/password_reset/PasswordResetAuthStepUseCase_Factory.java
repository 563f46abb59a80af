/*
 * Creates PasswordResetAuthStepUseCase instances for Dagger from a CybozuPasswordResetProcessor, a
 * SaveCredentialUseCase and a SaveTwoFactorAuthStepParamUseCase. create keeps three providers, and
 * get resolves all of them and passes the results to newInstance. newInstance calls the
 * constructor directly and returns a new object each time.
 */
package com.cybozu.garoon.mobile.slash.password_reset;

import com.cybozu.garoon.mobile.slash.SaveCredentialUseCase;
import com.cybozu.garoon.mobile.slash.tfa.SaveTwoFactorAuthStepParamUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PasswordResetAuthStepUseCase_Factory implements Factory<PasswordResetAuthStepUseCase> {
  /**
   * Provides the password reset processor, whose type lives in this same package and so needs no
   * import.
   */
  private final Provider<CybozuPasswordResetProcessor> processorProvider;

  private final Provider<SaveCredentialUseCase> saveCredentialUseCaseProvider;

  private final Provider<SaveTwoFactorAuthStepParamUseCase> saveTwoFactorAuthStepParamUseCaseProvider;

  private PasswordResetAuthStepUseCase_Factory(Provider<CybozuPasswordResetProcessor> processorProvider,
      Provider<SaveCredentialUseCase> saveCredentialUseCaseProvider,
      Provider<SaveTwoFactorAuthStepParamUseCase> saveTwoFactorAuthStepParamUseCaseProvider) {
    this.processorProvider = processorProvider;
    this.saveCredentialUseCaseProvider = saveCredentialUseCaseProvider;
    this.saveTwoFactorAuthStepParamUseCaseProvider = saveTwoFactorAuthStepParamUseCaseProvider;
  }

  @Override
  public PasswordResetAuthStepUseCase get() {
    // All three providers are resolved on every call. Each use case therefore gets whatever
    // instances those providers return at that moment, whether shared or new.
    return newInstance(processorProvider.get(), saveCredentialUseCaseProvider.get(), saveTwoFactorAuthStepParamUseCaseProvider.get());
  }

  public static PasswordResetAuthStepUseCase_Factory create(
      Provider<CybozuPasswordResetProcessor> processorProvider,
      Provider<SaveCredentialUseCase> saveCredentialUseCaseProvider,
      Provider<SaveTwoFactorAuthStepParamUseCase> saveTwoFactorAuthStepParamUseCaseProvider) {
    return new PasswordResetAuthStepUseCase_Factory(processorProvider, saveCredentialUseCaseProvider, saveTwoFactorAuthStepParamUseCaseProvider);
  }

  /**
   * Argument order follows the constructor: the processor, then the credential saver, then the
   * two-factor parameter saver.
   */
  public static PasswordResetAuthStepUseCase newInstance(
      CybozuPasswordResetProcessor processor, SaveCredentialUseCase saveCredentialUseCase,
      SaveTwoFactorAuthStepParamUseCase saveTwoFactorAuthStepParamUseCase) {
    return new PasswordResetAuthStepUseCase(processor, saveCredentialUseCase, saveTwoFactorAuthStepParamUseCase);
  }
}
