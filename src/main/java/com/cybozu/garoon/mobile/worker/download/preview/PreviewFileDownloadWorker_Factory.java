/*
 * Creates PreviewFileDownloadWorker objects from a context and worker parameters. The factory
 * holds no state, so create hands back one shared instance.
 */
package com.cybozu.garoon.mobile.worker.download.preview;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class PreviewFileDownloadWorker_Factory {
  public PreviewFileDownloadWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams);
  }

  public static PreviewFileDownloadWorker_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PreviewFileDownloadWorker newInstance(Context appContext,
      WorkerParameters workerParams) {
    return new PreviewFileDownloadWorker(appContext, workerParams);
  }

  /**
   * The holder class defers building the shared factory until create first reads INSTANCE, and the
   * JVM runs that initialization once.
   */
  private static final class InstanceHolder {
    static final PreviewFileDownloadWorker_Factory INSTANCE = new PreviewFileDownloadWorker_Factory();
  }
}
