/*
 * Assembles ConnectionSettingAuthStepUseCase from five collaborators: a session-protection
 * detector, an authority detector, and three use cases that save username/password, SAML and Basic
 * auth step parameters. Each collaborator comes from its own provider, and create is the only way
 * to store the five providers. Every get call resolves all five providers and passes the results
 * to newInstance in constructor order, so each call yields a new use case.
 * SessionProtectionDetector and AuthorityDetector have factories of the same shape in this
 * package.
 */
package com.cybozu.garoon.mobile.slash.connection_setting;

import com.cybozu.garoon.mobile.slash.basic.SaveBasicAuthStepParamUseCase;
import com.cybozu.garoon.mobile.slash.saml.SaveSAMLAuthStepParamUseCase;
import com.cybozu.garoon.mobile.slash.username_password.SaveUsernamePasswordAuthStepParamUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConnectionSettingAuthStepUseCase_Factory implements Factory<ConnectionSettingAuthStepUseCase> {
  /**
   * The five provider fields are final and set once, in the same order in which get resolves them.
   */
  private final Provider<SessionProtectionDetector> protectionDetectorProvider;

  private final Provider<AuthorityDetector> authorityDetectorProvider;

  private final Provider<SaveUsernamePasswordAuthStepParamUseCase> saveUsernamePasswordAuthStepParamUseCaseProvider;

  private final Provider<SaveSAMLAuthStepParamUseCase> saveSAMLAuthStepParamUseCaseProvider;

  private final Provider<SaveBasicAuthStepParamUseCase> saveBasicAuthStepParamUseCaseProvider;

  private ConnectionSettingAuthStepUseCase_Factory(
      Provider<SessionProtectionDetector> protectionDetectorProvider,
      Provider<AuthorityDetector> authorityDetectorProvider,
      Provider<SaveUsernamePasswordAuthStepParamUseCase> saveUsernamePasswordAuthStepParamUseCaseProvider,
      Provider<SaveSAMLAuthStepParamUseCase> saveSAMLAuthStepParamUseCaseProvider,
      Provider<SaveBasicAuthStepParamUseCase> saveBasicAuthStepParamUseCaseProvider) {
    this.protectionDetectorProvider = protectionDetectorProvider;
    this.authorityDetectorProvider = authorityDetectorProvider;
    this.saveUsernamePasswordAuthStepParamUseCaseProvider = saveUsernamePasswordAuthStepParamUseCaseProvider;
    this.saveSAMLAuthStepParamUseCaseProvider = saveSAMLAuthStepParamUseCaseProvider;
    this.saveBasicAuthStepParamUseCaseProvider = saveBasicAuthStepParamUseCaseProvider;
  }

  /**
   * Resolves the providers from left to right, so if one throws, the later providers are never
   * called and no use case is built.
   */
  @Override
  public ConnectionSettingAuthStepUseCase get() {
    return newInstance(protectionDetectorProvider.get(), authorityDetectorProvider.get(), saveUsernamePasswordAuthStepParamUseCaseProvider.get(), saveSAMLAuthStepParamUseCaseProvider.get(), saveBasicAuthStepParamUseCaseProvider.get());
  }

  /**
   * All five parameters have distinct types, so passing them in the wrong order fails at compile
   * time rather than silently miswiring the use case.
   */
  public static ConnectionSettingAuthStepUseCase_Factory create(
      Provider<SessionProtectionDetector> protectionDetectorProvider,
      Provider<AuthorityDetector> authorityDetectorProvider,
      Provider<SaveUsernamePasswordAuthStepParamUseCase> saveUsernamePasswordAuthStepParamUseCaseProvider,
      Provider<SaveSAMLAuthStepParamUseCase> saveSAMLAuthStepParamUseCaseProvider,
      Provider<SaveBasicAuthStepParamUseCase> saveBasicAuthStepParamUseCaseProvider) {
    return new ConnectionSettingAuthStepUseCase_Factory(protectionDetectorProvider, authorityDetectorProvider, saveUsernamePasswordAuthStepParamUseCaseProvider, saveSAMLAuthStepParamUseCaseProvider, saveBasicAuthStepParamUseCaseProvider);
  }

  /**
   * Direct construction path for callers that already hold all five collaborators; the arguments
   * go to the constructor unchanged and in the same order.
   */
  public static ConnectionSettingAuthStepUseCase newInstance(
      SessionProtectionDetector protectionDetector, AuthorityDetector authorityDetector,
      SaveUsernamePasswordAuthStepParamUseCase saveUsernamePasswordAuthStepParamUseCase,
      SaveSAMLAuthStepParamUseCase saveSAMLAuthStepParamUseCase,
      SaveBasicAuthStepParamUseCase saveBasicAuthStepParamUseCase) {
    return new ConnectionSettingAuthStepUseCase(protectionDetector, authorityDetector, saveUsernamePasswordAuthStepParamUseCase, saveSAMLAuthStepParamUseCase, saveBasicAuthStepParamUseCase);
  }
}
