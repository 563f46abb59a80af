/*
 * Implements the FileDownloadWorker assisted factory by forwarding each create call, with its
 * Context and WorkerParameters, to a FileDownloadWorker_Factory. That factory adds the injected
 * FileRepository. The two static methods each wrap one new instance in an InstanceFactory: one is
 * typed as the javax.inject Provider and the other as Dagger's own Provider.
 */
package com.cybozu.garoon.mobile.worker.download.file;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FileDownloadWorker_AssistedFactory_Impl implements FileDownloadWorker_AssistedFactory {
  private final FileDownloadWorker_Factory delegateFactory;

  FileDownloadWorker_AssistedFactory_Impl(FileDownloadWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FileDownloadWorker create(Context context, WorkerParameters workerParams) {
    // Every call yields a new FileDownloadWorker.
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<FileDownloadWorker_AssistedFactory> create(
      FileDownloadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new FileDownloadWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<FileDownloadWorker_AssistedFactory> createFactoryProvider(
      FileDownloadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new FileDownloadWorker_AssistedFactory_Impl(delegateFactory));
  }
}
