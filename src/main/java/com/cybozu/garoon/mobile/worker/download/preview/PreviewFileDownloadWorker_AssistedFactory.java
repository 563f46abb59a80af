/*
 * Marks the interface through which preview-download workers are created from a context and worker
 * parameters.
 */
package com.cybozu.garoon.mobile.worker.download.preview;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface PreviewFileDownloadWorker_AssistedFactory extends WorkerAssistedFactory<PreviewFileDownloadWorker> {
}
