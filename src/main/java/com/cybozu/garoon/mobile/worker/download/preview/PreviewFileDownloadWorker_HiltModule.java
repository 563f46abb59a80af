/*
 * Registers the worker's assisted factory in a map keyed by the worker's fully qualified class
 * name, so a lookup by that name yields the factory that builds it.
 */
package com.cybozu.garoon.mobile.worker.download.preview;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface PreviewFileDownloadWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.cybozu.garoon.mobile.worker.download.preview.PreviewFileDownloadWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      PreviewFileDownloadWorker_AssistedFactory factory);
}
