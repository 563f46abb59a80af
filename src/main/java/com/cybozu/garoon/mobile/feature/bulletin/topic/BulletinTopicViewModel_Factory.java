/*
 * Creates BulletinTopicViewModel objects for dependency injection from four providers: a Context,
 * the topic paging-source factory, the reauthentication launcher and the SavedStateHandle. The
 * providers are stored untouched until get is called. get then takes one value from each, in the
 * constructor's argument order, and passes them to newInstance, which calls the constructor
 * directly. The private constructor leaves create as the only way to build the factory.
 */
package com.cybozu.garoon.mobile.feature.bulletin.topic;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BulletinTopicViewModel_Factory implements Factory<BulletinTopicViewModel> {
  /**
   * Supplies the Context that becomes the first constructor argument of the view model.
   */
  private final Provider<Context> contextProvider;

  private final Provider<BulletinTopicPagingSourceFactory> bulletinTopicPagingSourceFactoryProvider;

  private final Provider<ReauthenticationLauncher> reauthenticationLauncherProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private BulletinTopicViewModel_Factory(Provider<Context> contextProvider,
      Provider<BulletinTopicPagingSourceFactory> bulletinTopicPagingSourceFactoryProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.contextProvider = contextProvider;
    this.bulletinTopicPagingSourceFactoryProvider = bulletinTopicPagingSourceFactoryProvider;
    this.reauthenticationLauncherProvider = reauthenticationLauncherProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public BulletinTopicViewModel get() {
    // Nothing is cached here, so each get call builds a new view model with values taken from the
    // providers at that moment.
    return newInstance(contextProvider.get(), bulletinTopicPagingSourceFactoryProvider.get(), reauthenticationLauncherProvider.get(), savedStateHandleProvider.get());
  }

  public static BulletinTopicViewModel_Factory create(Provider<Context> contextProvider,
      Provider<BulletinTopicPagingSourceFactory> bulletinTopicPagingSourceFactoryProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new BulletinTopicViewModel_Factory(contextProvider, bulletinTopicPagingSourceFactoryProvider, reauthenticationLauncherProvider, savedStateHandleProvider);
  }

  public static BulletinTopicViewModel newInstance(Context context,
      BulletinTopicPagingSourceFactory bulletinTopicPagingSourceFactory,
      ReauthenticationLauncher reauthenticationLauncher, SavedStateHandle savedStateHandle) {
    // The argument order must match the constructor: context, paging-source factory, launcher,
    // then saved state.
    return new BulletinTopicViewModel(context, bulletinTopicPagingSourceFactory, reauthenticationLauncher, savedStateHandle);
  }
}
