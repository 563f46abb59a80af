/*
 * Builds HtmlViewerViewModel instances from three providers: a basic auth repository, an identity
 * repository and a Garoon environment. create stores the providers once. Each later get call asks
 * every provider for its current value and passes the three results to newInstance, which calls
 * the constructor. Because values are fetched on every get, whether two view models share a
 * repository depends on how each provider is scoped.
 */
package com.cybozu.garoon.mobile.feature.html_viewer;

import com.cybozu.garoon.mobile.core.domain.model.GaroonEnvironment;
import com.cybozu.garoon.mobile.core.domain.repository.auth.BasicAuthRepository;
import com.cybozu.garoon.mobile.core.domain.repository.auth.IdentityRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HtmlViewerViewModel_Factory implements Factory<HtmlViewerViewModel> {
  private final Provider<BasicAuthRepository> basicAuthRepositoryProvider;

  private final Provider<IdentityRepository> identityRepositoryProvider;

  private final Provider<GaroonEnvironment> garoonEnvironmentProvider;

  private HtmlViewerViewModel_Factory(Provider<BasicAuthRepository> basicAuthRepositoryProvider,
      Provider<IdentityRepository> identityRepositoryProvider,
      Provider<GaroonEnvironment> garoonEnvironmentProvider) {
    // Providers are stored unresolved, so no dependency is obtained until get runs.
    this.basicAuthRepositoryProvider = basicAuthRepositoryProvider;
    this.identityRepositoryProvider = identityRepositoryProvider;
    this.garoonEnvironmentProvider = garoonEnvironmentProvider;
  }

  @Override
  public HtmlViewerViewModel get() {
    // Argument order must match newInstance and the constructor: auth repository, identity
    // repository, then environment.
    return newInstance(basicAuthRepositoryProvider.get(), identityRepositoryProvider.get(), garoonEnvironmentProvider.get());
  }

  public static HtmlViewerViewModel_Factory create(
      Provider<BasicAuthRepository> basicAuthRepositoryProvider,
      Provider<IdentityRepository> identityRepositoryProvider,
      Provider<GaroonEnvironment> garoonEnvironmentProvider) {
    return new HtmlViewerViewModel_Factory(basicAuthRepositoryProvider, identityRepositoryProvider, garoonEnvironmentProvider);
  }

  public static HtmlViewerViewModel newInstance(BasicAuthRepository basicAuthRepository,
      IdentityRepository identityRepository, GaroonEnvironment garoonEnvironment) {
    return new HtmlViewerViewModel(basicAuthRepository, identityRepository, garoonEnvironment);
  }
}
