/*
 * Implements the assisted factory by passing each create call's context and worker parameters
 * straight to PreviewFileDownloadWorker_Factory, which builds a new worker. Each static create
 * method wraps one fresh implementation in an InstanceFactory, returning it as the javax.inject
 * Provider or the dagger.internal Provider type respectively.
 */
package com.cybozu.garoon.mobile.worker.download.preview;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PreviewFileDownloadWorker_AssistedFactory_Impl implements PreviewFileDownloadWorker_AssistedFactory {
  private final PreviewFileDownloadWorker_Factory delegateFactory;

  PreviewFileDownloadWorker_AssistedFactory_Impl(PreviewFileDownloadWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PreviewFileDownloadWorker create(Context context, WorkerParameters params) {
    return delegateFactory.get(context, params);
  }

  public static Provider<PreviewFileDownloadWorker_AssistedFactory> create(
      PreviewFileDownloadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new PreviewFileDownloadWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Does the same wrapping as create, but is typed for callers expecting Dagger's own Provider.
   */
  public static dagger.internal.Provider<PreviewFileDownloadWorker_AssistedFactory> createFactoryProvider(
      PreviewFileDownloadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new PreviewFileDownloadWorker_AssistedFactory_Impl(delegateFactory));
  }
}
