/*
 * Creates PdfPreviewViewModel instances for Dagger from five dependency providers: the file
 * repository, the preview-download use case, the saved-state handle, the reauthentication launcher
 * and the preview temp-file repository. create is the only entry point, and it stores the
 * providers in a new factory. Each get() call resolves every provider once, in constructor order,
 * and passes the results to newInstance, which calls the view-model constructor directly.
 */
package com.cybozu.garoon.mobile.feature.preview.pdf;

import androidx.lifecycle.SavedStateHandle;

import com.cybozu.garoon.mobile.core.domain.repository.FileRepository;
import com.cybozu.garoon.mobile.core.domain.repository.PreviewTempFileRepository;
import com.cybozu.garoon.mobile.core.domain.usecase.StartPreviewFileDownloadUseCase;
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PdfPreviewViewModel_Factory implements Factory<PdfPreviewViewModel> {
  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<StartPreviewFileDownloadUseCase> startPreviewFileDownloadUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ReauthenticationLauncher> reauthenticationLauncherProvider;

  private final Provider<PreviewTempFileRepository> previewTempFileRepositoryProvider;

  /**
   * The constructor is private, so factories come only from create. The providers are stored as
   * given, with no null checks, and the parameter order is the order that get() resolves them in.
   */
  private PdfPreviewViewModel_Factory(Provider<FileRepository> fileRepositoryProvider,
      Provider<StartPreviewFileDownloadUseCase> startPreviewFileDownloadUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider,
      Provider<PreviewTempFileRepository> previewTempFileRepositoryProvider) {
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.startPreviewFileDownloadUseCaseProvider = startPreviewFileDownloadUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.reauthenticationLauncherProvider = reauthenticationLauncherProvider;
    this.previewTempFileRepositoryProvider = previewTempFileRepositoryProvider;
  }

  @Override
  public PdfPreviewViewModel get() {
    // Every provider is resolved again on each call, so how each one is scoped decides whether a
    // view model gets fresh or shared dependencies, including the SavedStateHandle. The arguments
    // must stay in newInstance's parameter order, because several of them could not be told apart
    // by position alone if reordered.
    return newInstance(fileRepositoryProvider.get(), startPreviewFileDownloadUseCaseProvider.get(), savedStateHandleProvider.get(), reauthenticationLauncherProvider.get(), previewTempFileRepositoryProvider.get());
  }

  public static PdfPreviewViewModel_Factory create(
      Provider<FileRepository> fileRepositoryProvider,
      Provider<StartPreviewFileDownloadUseCase> startPreviewFileDownloadUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider,
      Provider<PreviewTempFileRepository> previewTempFileRepositoryProvider) {
    return new PdfPreviewViewModel_Factory(fileRepositoryProvider, startPreviewFileDownloadUseCaseProvider, savedStateHandleProvider, reauthenticationLauncherProvider, previewTempFileRepositoryProvider);
  }

  /**
   * Static, so code that already holds the five dependencies can build the view model without a
   * factory or providers. The temp-file repository comes last here, matching the constructor.
   */
  public static PdfPreviewViewModel newInstance(FileRepository fileRepository,
      StartPreviewFileDownloadUseCase startPreviewFileDownloadUseCase,
      SavedStateHandle savedStateHandle, ReauthenticationLauncher reauthenticationLauncher,
      PreviewTempFileRepository previewTempFileRepository) {
    return new PdfPreviewViewModel(fileRepository, startPreviewFileDownloadUseCase, savedStateHandle, reauthenticationLauncher, previewTempFileRepository);
  }
}
