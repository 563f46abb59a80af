/*
 * Builds BulletinCategoryViewModel objects for dependency injection. create stores two providers.
 * Each get() call pulls one FetchBulletinCategoryUseCase and one ReauthenticationLauncher from
 * them and hands both to newInstance, which calls the ViewModel constructor.
 */
package com.cybozu.garoon.mobile.feature.bulletin.category;

import com.cybozu.garoon.mobile.core.domain.usecase.FetchBulletinCategoryUseCase;
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BulletinCategoryViewModel_Factory implements Factory<BulletinCategoryViewModel> {
  private final Provider<FetchBulletinCategoryUseCase> fetchBulletinCategoryUseCaseProvider;

  private final Provider<ReauthenticationLauncher> reauthenticationLauncherProvider;

  private BulletinCategoryViewModel_Factory(
      Provider<FetchBulletinCategoryUseCase> fetchBulletinCategoryUseCaseProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    this.fetchBulletinCategoryUseCaseProvider = fetchBulletinCategoryUseCaseProvider;
    this.reauthenticationLauncherProvider = reauthenticationLauncherProvider;
  }

  @Override
  public BulletinCategoryViewModel get() {
    // The providers are read on every call, not when the factory is built, so each ViewModel
    // receives whatever the providers supply at that moment, in constructor argument order.
    return newInstance(fetchBulletinCategoryUseCaseProvider.get(), reauthenticationLauncherProvider.get());
  }

  public static BulletinCategoryViewModel_Factory create(
      Provider<FetchBulletinCategoryUseCase> fetchBulletinCategoryUseCaseProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    return new BulletinCategoryViewModel_Factory(fetchBulletinCategoryUseCaseProvider, reauthenticationLauncherProvider);
  }

  /**
   * Callers that already hold both dependencies can use this directly and skip the providers.
   */
  public static BulletinCategoryViewModel newInstance(
      FetchBulletinCategoryUseCase fetchBulletinCategoryUseCase,
      ReauthenticationLauncher reauthenticationLauncher) {
    return new BulletinCategoryViewModel(fetchBulletinCategoryUseCase, reauthenticationLauncher);
  }
}
