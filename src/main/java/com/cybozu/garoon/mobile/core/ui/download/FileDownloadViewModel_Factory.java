/*
 * Builds FileDownloadViewModel objects for Dagger. The work object and the SavedStateHandle are
 * both resolved from their providers at the moment get is called. create only stores the
 * providers, so nothing is resolved until the first get.
 */
package com.cybozu.garoon.mobile.core.ui.download;

import androidx.lifecycle.SavedStateHandle;

import com.cybozu.garoon.mobile.core.domain.work.FileDownloadWork;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FileDownloadViewModel_Factory implements Factory<FileDownloadViewModel> {
  private final Provider<FileDownloadWork> fileDownloadWorkProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private FileDownloadViewModel_Factory(Provider<FileDownloadWork> fileDownloadWorkProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.fileDownloadWorkProvider = fileDownloadWorkProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public FileDownloadViewModel get() {
    // The work provider is resolved before the state handle because Java evaluates arguments left
    // to right. Each call asks both providers again and builds a fresh view model.
    return newInstance(fileDownloadWorkProvider.get(), savedStateHandleProvider.get());
  }

  public static FileDownloadViewModel_Factory create(
      Provider<FileDownloadWork> fileDownloadWorkProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new FileDownloadViewModel_Factory(fileDownloadWorkProvider, savedStateHandleProvider);
  }

  public static FileDownloadViewModel newInstance(FileDownloadWork fileDownloadWork,
      SavedStateHandle savedStateHandle) {
    return new FileDownloadViewModel(fileDownloadWork, savedStateHandle);
  }
}
