/*
 * Builds ReauthenticateWithNewClientCertificateUseCase objects for Dagger from three providers: an
 * account-provider use case, a username/password auth step use case, and a loader of that step's
 * parameters. create stores the providers, and each get call resolves all three and hands them to
 * newInstance, which calls the use case constructor.
 */
package com.cybozu.garoon.mobile.slash.reauthentication;

import com.cybozu.garoon.mobile.slash.username_password.LoadUsernamePasswordAuthStepParamUseCase;
import com.cybozu.garoon.mobile.slash.username_password.UsernamePasswordAuthStepUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReauthenticateWithNewClientCertificateUseCase_Factory implements Factory<ReauthenticateWithNewClientCertificateUseCase> {
  // Field order mirrors the constructor parameters, and get reads the providers in this same
  // order.
  private final Provider<GetAccountProviderUseCase> getAccountProviderUseCaseProvider;

  private final Provider<UsernamePasswordAuthStepUseCase> usernamePasswordAuthStepUseCaseProvider;

  private final Provider<LoadUsernamePasswordAuthStepParamUseCase> loadUsernamePasswordAuthStepParamUseCaseProvider;

  private ReauthenticateWithNewClientCertificateUseCase_Factory(
      Provider<GetAccountProviderUseCase> getAccountProviderUseCaseProvider,
      Provider<UsernamePasswordAuthStepUseCase> usernamePasswordAuthStepUseCaseProvider,
      Provider<LoadUsernamePasswordAuthStepParamUseCase> loadUsernamePasswordAuthStepParamUseCaseProvider) {
    this.getAccountProviderUseCaseProvider = getAccountProviderUseCaseProvider;
    this.usernamePasswordAuthStepUseCaseProvider = usernamePasswordAuthStepUseCaseProvider;
    this.loadUsernamePasswordAuthStepParamUseCaseProvider = loadUsernamePasswordAuthStepParamUseCaseProvider;
  }

  // Returns a new use case on every call, since newInstance always uses new; Java evaluates the
  // three provider.get calls left to right, so the account-provider dependency is resolved first.
  @Override
  public ReauthenticateWithNewClientCertificateUseCase get() {
    return newInstance(getAccountProviderUseCaseProvider.get(), usernamePasswordAuthStepUseCaseProvider.get(), loadUsernamePasswordAuthStepParamUseCaseProvider.get());
  }

  // Only way to obtain this factory, as the constructor is private.
  public static ReauthenticateWithNewClientCertificateUseCase_Factory create(
      Provider<GetAccountProviderUseCase> getAccountProviderUseCaseProvider,
      Provider<UsernamePasswordAuthStepUseCase> usernamePasswordAuthStepUseCaseProvider,
      Provider<LoadUsernamePasswordAuthStepParamUseCase> loadUsernamePasswordAuthStepParamUseCaseProvider) {
    return new ReauthenticateWithNewClientCertificateUseCase_Factory(getAccountProviderUseCaseProvider, usernamePasswordAuthStepUseCaseProvider, loadUsernamePasswordAuthStepParamUseCaseProvider);
  }

  // Argument order must match the use case constructor; the three types differ, so a swap fails to
  // compile rather than miswiring.
  public static ReauthenticateWithNewClientCertificateUseCase newInstance(
      GetAccountProviderUseCase getAccountProviderUseCase,
      UsernamePasswordAuthStepUseCase usernamePasswordAuthStepUseCase,
      LoadUsernamePasswordAuthStepParamUseCase loadUsernamePasswordAuthStepParamUseCase) {
    return new ReauthenticateWithNewClientCertificateUseCase(getAccountProviderUseCase, usernamePasswordAuthStepUseCase, loadUsernamePasswordAuthStepParamUseCase);
  }
}
