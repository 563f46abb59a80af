/*
 * Builds BasicAuthStepUseCase objects from four Provider sources. create wraps the providers in a
 * factory, and each get() takes one value from every provider and hands the four values to
 * newInstance, which calls the use-case constructor. Callers that already hold the four
 * dependencies can skip the providers and call newInstance directly.
 */
package com.cybozu.garoon.mobile.slash.basic;

import com.cybozu.garoon.mobile.slash.connection_setting.AuthorityDetector;
import com.cybozu.garoon.mobile.slash.saml.SaveSAMLAuthStepParamUseCase;
import com.cybozu.garoon.mobile.slash.username_password.SaveUsernamePasswordAuthStepParamUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BasicAuthStepUseCase_Factory implements Factory<BasicAuthStepUseCase> {
  /**
   * Each provider field is read only inside get() and none is resolved at construction, so the
   * dependencies are looked up once per get() call rather than once per factory.
   */
  private final Provider<BasicAuthenticator> authenticatorProvider;

  private final Provider<AuthorityDetector> authorityDetectorProvider;

  private final Provider<SaveUsernamePasswordAuthStepParamUseCase> saveUsernamePasswordAuthStepParamUseCaseProvider;

  private final Provider<SaveSAMLAuthStepParamUseCase> saveSAMLAuthStepParamUseCaseProvider;

  /**
   * Private, so create is the way to obtain a factory; the providers are stored without null
   * checks, and a null provider shows up as a NullPointerException only when get() first calls it.
   */
  private BasicAuthStepUseCase_Factory(
      Provider<BasicAuthenticator> authenticatorProvider,
      Provider<AuthorityDetector> authorityDetectorProvider,
      Provider<SaveUsernamePasswordAuthStepParamUseCase> saveUsernamePasswordAuthStepParamUseCaseProvider,
      Provider<SaveSAMLAuthStepParamUseCase> saveSAMLAuthStepParamUseCaseProvider) {
    this.authenticatorProvider = authenticatorProvider;
    this.authorityDetectorProvider = authorityDetectorProvider;
    this.saveUsernamePasswordAuthStepParamUseCaseProvider = saveUsernamePasswordAuthStepParamUseCaseProvider;
    this.saveSAMLAuthStepParamUseCaseProvider = saveSAMLAuthStepParamUseCaseProvider;
  }

  @Override
  public BasicAuthStepUseCase get() {
    // Java evaluates arguments left to right, so the providers are asked in this order:
    // authenticator, authority detector, username-password saver, SAML saver. Every call builds a
    // new BasicAuthStepUseCase.
    return newInstance(authenticatorProvider.get(), authorityDetectorProvider.get(), saveUsernamePasswordAuthStepParamUseCaseProvider.get(), saveSAMLAuthStepParamUseCaseProvider.get());
  }

  public static BasicAuthStepUseCase_Factory create(
      Provider<BasicAuthenticator> authenticatorProvider,
      Provider<AuthorityDetector> authorityDetectorProvider,
      Provider<SaveUsernamePasswordAuthStepParamUseCase> saveUsernamePasswordAuthStepParamUseCaseProvider,
      Provider<SaveSAMLAuthStepParamUseCase> saveSAMLAuthStepParamUseCaseProvider) {
    return new BasicAuthStepUseCase_Factory(authenticatorProvider, authorityDetectorProvider, saveUsernamePasswordAuthStepParamUseCaseProvider, saveSAMLAuthStepParamUseCaseProvider);
  }

  /**
   * The arguments are passed to the BasicAuthStepUseCase constructor in the order they are
   * declared here, and nothing is checked beforehand.
   */
  public static BasicAuthStepUseCase newInstance(BasicAuthenticator authenticator,
      AuthorityDetector authorityDetector,
      SaveUsernamePasswordAuthStepParamUseCase saveUsernamePasswordAuthStepParamUseCase,
      SaveSAMLAuthStepParamUseCase saveSAMLAuthStepParamUseCase) {
    return new BasicAuthStepUseCase(authenticator, authorityDetector, saveUsernamePasswordAuthStepParamUseCase, saveSAMLAuthStepParamUseCase);
  }
}
