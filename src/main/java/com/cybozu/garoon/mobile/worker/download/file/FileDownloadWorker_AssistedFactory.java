/*
 * Factory type for FileDownloadWorker objects, created from a Context and WorkerParameters.
 */
package com.cybozu.garoon.mobile.worker.download.file;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface FileDownloadWorker_AssistedFactory extends WorkerAssistedFactory<FileDownloadWorker> {
}
