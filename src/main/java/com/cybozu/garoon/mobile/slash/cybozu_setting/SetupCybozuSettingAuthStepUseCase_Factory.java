/*
 * Produces SetupCybozuSettingAuthStepUseCase objects, which need two save use cases: one for
 * client certificate auth step params and one for connection setting auth step params. Each comes
 * from its own provider, stored once by the private constructor and read only inside get(). get()
 * pulls one instance from each provider and passes both to newInstance. Code outside the graph can
 * call newInstance directly with instances it already holds.
 */
package com.cybozu.garoon.mobile.slash.cybozu_setting;

import com.cybozu.garoon.mobile.slash.client_certificate.SaveClientCertificateAuthStepParamUseCase;
import com.cybozu.garoon.mobile.slash.connection_setting.SaveConnectionSettingAuthStepParamUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SetupCybozuSettingAuthStepUseCase_Factory implements Factory<SetupCybozuSettingAuthStepUseCase> {
  /**
   * Provider of the client certificate save step. It is queried again on every get(), so nothing
   * is cached in this factory.
   */
  private final Provider<SaveClientCertificateAuthStepParamUseCase> saveClientCertificateAuthStepParamUseCaseProvider;

  private final Provider<SaveConnectionSettingAuthStepParamUseCase> saveConnectionSettingAuthStepParamUseCaseProvider;

  private SetupCybozuSettingAuthStepUseCase_Factory(
      Provider<SaveClientCertificateAuthStepParamUseCase> saveClientCertificateAuthStepParamUseCaseProvider,
      Provider<SaveConnectionSettingAuthStepParamUseCase> saveConnectionSettingAuthStepParamUseCaseProvider) {
    this.saveClientCertificateAuthStepParamUseCaseProvider = saveClientCertificateAuthStepParamUseCaseProvider;
    this.saveConnectionSettingAuthStepParamUseCaseProvider = saveConnectionSettingAuthStepParamUseCaseProvider;
  }

  @Override
  public SetupCybozuSettingAuthStepUseCase get() {
    // Arguments are evaluated left to right, so the client certificate provider is asked before
    // the connection setting one. The two parameter types differ, so swapping them in this call
    // would fail to compile.
    return newInstance(saveClientCertificateAuthStepParamUseCaseProvider.get(), saveConnectionSettingAuthStepParamUseCaseProvider.get());
  }

  public static SetupCybozuSettingAuthStepUseCase_Factory create(
      Provider<SaveClientCertificateAuthStepParamUseCase> saveClientCertificateAuthStepParamUseCaseProvider,
      Provider<SaveConnectionSettingAuthStepParamUseCase> saveConnectionSettingAuthStepParamUseCaseProvider) {
    return new SetupCybozuSettingAuthStepUseCase_Factory(saveClientCertificateAuthStepParamUseCaseProvider, saveConnectionSettingAuthStepParamUseCaseProvider);
  }

  public static SetupCybozuSettingAuthStepUseCase newInstance(
      SaveClientCertificateAuthStepParamUseCase saveClientCertificateAuthStepParamUseCase,
      SaveConnectionSettingAuthStepParamUseCase saveConnectionSettingAuthStepParamUseCase) {
    return new SetupCybozuSettingAuthStepUseCase(saveClientCertificateAuthStepParamUseCase, saveConnectionSettingAuthStepParamUseCase);
  }
}
