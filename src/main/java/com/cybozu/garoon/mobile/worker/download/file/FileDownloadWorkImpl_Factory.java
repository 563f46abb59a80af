/*
 * Builds FileDownloadWorkImpl objects from a WorkManager provider. create stores the provider; get
 * reads it and passes the WorkManager to newInstance, which calls the constructor.
 */
package com.cybozu.garoon.mobile.worker.download.file;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FileDownloadWorkImpl_Factory implements Factory<FileDownloadWorkImpl> {
  private final Provider<WorkManager> workManagerProvider;

  private FileDownloadWorkImpl_Factory(Provider<WorkManager> workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public FileDownloadWorkImpl get() {
    // A new FileDownloadWorkImpl is created on every call; nothing is cached here.
    return newInstance(workManagerProvider.get());
  }

  public static FileDownloadWorkImpl_Factory create(Provider<WorkManager> workManagerProvider) {
    return new FileDownloadWorkImpl_Factory(workManagerProvider);
  }

  public static FileDownloadWorkImpl newInstance(WorkManager workManager) {
    return new FileDownloadWorkImpl(workManager);
  }
}
