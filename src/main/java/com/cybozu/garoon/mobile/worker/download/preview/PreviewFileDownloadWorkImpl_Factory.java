/*
 * Builds PreviewFileDownloadWorkImpl objects for Dagger. It holds a WorkManager provider and
 * resolves it on each get call, so every get yields a new instance built with whatever WorkManager
 * the provider returns at that moment.
 */
package com.cybozu.garoon.mobile.worker.download.preview;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PreviewFileDownloadWorkImpl_Factory implements Factory<PreviewFileDownloadWorkImpl> {
  private final Provider<WorkManager> workManagerProvider;

  private PreviewFileDownloadWorkImpl_Factory(Provider<WorkManager> workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public PreviewFileDownloadWorkImpl get() {
    return newInstance(workManagerProvider.get());
  }

  public static PreviewFileDownloadWorkImpl_Factory create(
      Provider<WorkManager> workManagerProvider) {
    return new PreviewFileDownloadWorkImpl_Factory(workManagerProvider);
  }

  /**
   * Static path that skips the provider, for callers already holding a WorkManager.
   */
  public static PreviewFileDownloadWorkImpl newInstance(WorkManager workManager) {
    return new PreviewFileDownloadWorkImpl(workManager);
  }
}
