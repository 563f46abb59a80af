/*
 * Creates BulletinSurveyRespondentsViewModel objects for dependency injection. The three providers
 * are stored untouched until get is called. get then asks each provider for a value, in the
 * constructor's argument order, and hands the values to newInstance, which calls the constructor
 * directly. The private constructor leaves create as the only way to build the factory.
 */
package com.cybozu.garoon.mobile.feature.bulletin.survey_respondents;

import androidx.lifecycle.SavedStateHandle;

import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BulletinSurveyRespondentsViewModel_Factory implements Factory<BulletinSurveyRespondentsViewModel> {
  /**
   * Supplies the paging-source factory that becomes the first constructor argument of the view
   * model.
   */
  private final Provider<BulletinSurveyRespondentsPagingSourceFactory> pagingSourceFactoryProvider;

  private final Provider<ReauthenticationLauncher> reauthenticationLauncherProvider;

  /**
   * Supplies the SavedStateHandle given to the view model, taken anew from the provider at each
   * get call.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private BulletinSurveyRespondentsViewModel_Factory(
      Provider<BulletinSurveyRespondentsPagingSourceFactory> pagingSourceFactoryProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.pagingSourceFactoryProvider = pagingSourceFactoryProvider;
    this.reauthenticationLauncherProvider = reauthenticationLauncherProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public BulletinSurveyRespondentsViewModel get() {
    // Nothing is cached here, so two get calls build two separate view models, each with values
    // taken from the providers at that moment.
    return newInstance(pagingSourceFactoryProvider.get(), reauthenticationLauncherProvider.get(), savedStateHandleProvider.get());
  }

  public static BulletinSurveyRespondentsViewModel_Factory create(
      Provider<BulletinSurveyRespondentsPagingSourceFactory> pagingSourceFactoryProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new BulletinSurveyRespondentsViewModel_Factory(pagingSourceFactoryProvider, reauthenticationLauncherProvider, savedStateHandleProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build the view model without going
   * through any provider.
   */
  public static BulletinSurveyRespondentsViewModel newInstance(
      BulletinSurveyRespondentsPagingSourceFactory pagingSourceFactory,
      ReauthenticationLauncher reauthenticationLauncher, SavedStateHandle savedStateHandle) {
    return new BulletinSurveyRespondentsViewModel(pagingSourceFactory, reauthenticationLauncher, savedStateHandle);
  }
}
