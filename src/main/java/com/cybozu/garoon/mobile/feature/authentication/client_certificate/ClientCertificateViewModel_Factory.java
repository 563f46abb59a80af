/*
 * Builds ClientCertificateViewModel instances for Dagger from nine providers that create captures.
 * Each get resolves five dependencies immediately: the auth state, load-setting, check-updatable
 * and setup-step use cases, and the reauthentication launcher. It wraps the two client-certificate
 * auth-step use cases and the reset-configuration use case in DoubleCheck lazies, then resolves
 * the web storage repository last. newInstance passes everything to the constructor in the same
 * positions. Any change to the constructor's parameter order must be mirrored in get, create and
 * newInstance together.
 */
package com.cybozu.garoon.mobile.feature.authentication.client_certificate;

import com.cybozu.garoon.mobile.core.domain.repository.WebStorageRepository;
import com.cybozu.garoon.mobile.core.domain.usecase.ResetConfigurationUseCase;
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher;
import com.cybozu.garoon.mobile.slash.GetSlashAuthStateUseCase;
import com.cybozu.garoon.mobile.slash.client_certificate.ClientCertificateAuthStepUseCase;
import com.cybozu.garoon.mobile.slash.client_certificate.LoadClientCertificateAuthStepParamUseCase;
import com.cybozu.garoon.mobile.slash.cybozu_setting.CheckCybozuSettingUpdatableUseCase;
import com.cybozu.garoon.mobile.slash.cybozu_setting.LoadCybozuSettingUseCase;
import com.cybozu.garoon.mobile.slash.cybozu_setting.SetupCybozuSettingAuthStepUseCase;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ClientCertificateViewModel_Factory implements Factory<ClientCertificateViewModel> {
  private final Provider<GetSlashAuthStateUseCase> getSlashAuthStateUseCaseProvider;

  private final Provider<LoadCybozuSettingUseCase> loadCybozuSettingUseCaseProvider;

  private final Provider<CheckCybozuSettingUpdatableUseCase> checkCybozuSettingUpdatableUseCaseProvider;

  private final Provider<SetupCybozuSettingAuthStepUseCase> setupCybozuSettingAuthStepUseCaseProvider;

  private final Provider<ReauthenticationLauncher> reauthenticationLauncherProvider;

  /**
   * Despite its name, this supplies LoadClientCertificateAuthStepParamUseCase and becomes the
   * sixth constructor argument, loadAuthStepUseCase.
   */
  private final Provider<LoadClientCertificateAuthStepParamUseCase> loadAuthStepUseCaseProvider;

  private final Provider<ClientCertificateAuthStepUseCase> authStepUseCaseProvider;

  private final Provider<ResetConfigurationUseCase> resetConfigurationUseCaseProvider;

  private final Provider<WebStorageRepository> webStorageRepositoryProvider;

  /**
   * Private, so instances come only from create, which takes the same nine providers in the same
   * order as the fields.
   */
  private ClientCertificateViewModel_Factory(
      Provider<GetSlashAuthStateUseCase> getSlashAuthStateUseCaseProvider,
      Provider<LoadCybozuSettingUseCase> loadCybozuSettingUseCaseProvider,
      Provider<CheckCybozuSettingUpdatableUseCase> checkCybozuSettingUpdatableUseCaseProvider,
      Provider<SetupCybozuSettingAuthStepUseCase> setupCybozuSettingAuthStepUseCaseProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider,
      Provider<LoadClientCertificateAuthStepParamUseCase> loadAuthStepUseCaseProvider,
      Provider<ClientCertificateAuthStepUseCase> authStepUseCaseProvider,
      Provider<ResetConfigurationUseCase> resetConfigurationUseCaseProvider,
      Provider<WebStorageRepository> webStorageRepositoryProvider) {
    this.getSlashAuthStateUseCaseProvider = getSlashAuthStateUseCaseProvider;
    this.loadCybozuSettingUseCaseProvider = loadCybozuSettingUseCaseProvider;
    this.checkCybozuSettingUpdatableUseCaseProvider = checkCybozuSettingUpdatableUseCaseProvider;
    this.setupCybozuSettingAuthStepUseCaseProvider = setupCybozuSettingAuthStepUseCaseProvider;
    this.reauthenticationLauncherProvider = reauthenticationLauncherProvider;
    this.loadAuthStepUseCaseProvider = loadAuthStepUseCaseProvider;
    this.authStepUseCaseProvider = authStepUseCaseProvider;
    this.resetConfigurationUseCaseProvider = resetConfigurationUseCaseProvider;
    this.webStorageRepositoryProvider = webStorageRepositoryProvider;
  }

  @Override
  public ClientCertificateViewModel get() {
    // Arguments are evaluated left to right. The first five providers are called now, then the web
    // storage repository provider. The three lazies call their providers only when the view model
    // first calls get on them, and each keeps that first result. For example, a view model that
    // never resets configuration never obtains a ResetConfigurationUseCase.
    return newInstance(getSlashAuthStateUseCaseProvider.get(), loadCybozuSettingUseCaseProvider.get(), checkCybozuSettingUpdatableUseCaseProvider.get(), setupCybozuSettingAuthStepUseCaseProvider.get(), reauthenticationLauncherProvider.get(), DoubleCheck.lazy(loadAuthStepUseCaseProvider), DoubleCheck.lazy(authStepUseCaseProvider), DoubleCheck.lazy(resetConfigurationUseCaseProvider), webStorageRepositoryProvider.get());
  }

  /**
   * The providers are stored without any checks, so a problem with one shows up only when get
   * runs.
   */
  public static ClientCertificateViewModel_Factory create(
      Provider<GetSlashAuthStateUseCase> getSlashAuthStateUseCaseProvider,
      Provider<LoadCybozuSettingUseCase> loadCybozuSettingUseCaseProvider,
      Provider<CheckCybozuSettingUpdatableUseCase> checkCybozuSettingUpdatableUseCaseProvider,
      Provider<SetupCybozuSettingAuthStepUseCase> setupCybozuSettingAuthStepUseCaseProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider,
      Provider<LoadClientCertificateAuthStepParamUseCase> loadAuthStepUseCaseProvider,
      Provider<ClientCertificateAuthStepUseCase> authStepUseCaseProvider,
      Provider<ResetConfigurationUseCase> resetConfigurationUseCaseProvider,
      Provider<WebStorageRepository> webStorageRepositoryProvider) {
    return new ClientCertificateViewModel_Factory(getSlashAuthStateUseCaseProvider, loadCybozuSettingUseCaseProvider, checkCybozuSettingUpdatableUseCaseProvider, setupCybozuSettingAuthStepUseCaseProvider, reauthenticationLauncherProvider, loadAuthStepUseCaseProvider, authStepUseCaseProvider, resetConfigurationUseCaseProvider, webStorageRepositoryProvider);
  }

  /**
   * Three parameters are Lazy, so a caller holding concrete objects must wrap those three; the
   * other six take plain instances.
   */
  public static ClientCertificateViewModel newInstance(
      GetSlashAuthStateUseCase getSlashAuthStateUseCase,
      LoadCybozuSettingUseCase loadCybozuSettingUseCase,
      CheckCybozuSettingUpdatableUseCase checkCybozuSettingUpdatableUseCase,
      SetupCybozuSettingAuthStepUseCase setupCybozuSettingAuthStepUseCase,
      ReauthenticationLauncher reauthenticationLauncher,
      Lazy<LoadClientCertificateAuthStepParamUseCase> loadAuthStepUseCase,
      Lazy<ClientCertificateAuthStepUseCase> authStepUseCase,
      Lazy<ResetConfigurationUseCase> resetConfigurationUseCase,
      WebStorageRepository webStorageRepository) {
    return new ClientCertificateViewModel(getSlashAuthStateUseCase, loadCybozuSettingUseCase, checkCybozuSettingUpdatableUseCase, setupCybozuSettingAuthStepUseCase, reauthenticationLauncher, loadAuthStepUseCase, authStepUseCase, resetConfigurationUseCase, webStorageRepository);
  }
}
