/*
 * Builds FileDownloadWorker objects from a Context and WorkerParameters given per call, plus a
 * FileRepository from an injected provider. get reads the provider and passes all three values to
 * newInstance, which calls the constructor. Because get takes arguments, this class does not
 * implement Factory.
 */
package com.cybozu.garoon.mobile.worker.download.file;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.cybozu.garoon.mobile.core.domain.repository.FileRepository;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FileDownloadWorker_Factory {
  private final Provider<FileRepository> fileRepositoryProvider;

  private FileDownloadWorker_Factory(Provider<FileRepository> fileRepositoryProvider) {
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  public FileDownloadWorker get(Context context, WorkerParameters workerParams) {
    // The repository is requested again on every call, and each call returns a new worker.
    return newInstance(context, workerParams, fileRepositoryProvider.get());
  }

  public static FileDownloadWorker_Factory create(
      Provider<FileRepository> fileRepositoryProvider) {
    return new FileDownloadWorker_Factory(fileRepositoryProvider);
  }

  public static FileDownloadWorker newInstance(Context context, WorkerParameters workerParams,
      FileRepository fileRepository) {
    return new FileDownloadWorker(context, workerParams, fileRepository);
  }
}
