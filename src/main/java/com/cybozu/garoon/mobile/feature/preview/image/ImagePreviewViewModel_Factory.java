/*
 * Creates ImagePreviewViewModel instances for Dagger from five dependency providers: a context,
 * the file repository, the preview-download use case, the saved-state handle and the
 * reauthentication launcher. create is the only entry point, and it stores the providers in a new
 * factory. Each get() call then resolves every provider once, in constructor order, and passes the
 * results to newInstance, which calls the view-model constructor directly.
 */
package com.cybozu.garoon.mobile.feature.preview.image;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.cybozu.garoon.mobile.core.domain.repository.FileRepository;
import com.cybozu.garoon.mobile.core.domain.usecase.StartPreviewFileDownloadUseCase;
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ImagePreviewViewModel_Factory implements Factory<ImagePreviewViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<StartPreviewFileDownloadUseCase> startPreviewFileDownloadUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ReauthenticationLauncher> reauthenticationLauncherProvider;

  /**
   * The constructor is private, so factories come only from create. The providers are stored as
   * given, with no null checks.
   */
  private ImagePreviewViewModel_Factory(Provider<Context> contextProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<StartPreviewFileDownloadUseCase> startPreviewFileDownloadUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    this.contextProvider = contextProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.startPreviewFileDownloadUseCaseProvider = startPreviewFileDownloadUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.reauthenticationLauncherProvider = reauthenticationLauncherProvider;
  }

  @Override
  public ImagePreviewViewModel get() {
    // Every provider is resolved again on each call, so how each one is scoped decides whether a
    // view model gets a fresh SavedStateHandle or a shared one. The argument order must match
    // newInstance's parameter list.
    return newInstance(contextProvider.get(), fileRepositoryProvider.get(), startPreviewFileDownloadUseCaseProvider.get(), savedStateHandleProvider.get(), reauthenticationLauncherProvider.get());
  }

  public static ImagePreviewViewModel_Factory create(Provider<Context> contextProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<StartPreviewFileDownloadUseCase> startPreviewFileDownloadUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    return new ImagePreviewViewModel_Factory(contextProvider, fileRepositoryProvider, startPreviewFileDownloadUseCaseProvider, savedStateHandleProvider, reauthenticationLauncherProvider);
  }

  /**
   * Static, so code that already holds the five dependencies can build the view model without a
   * factory or providers.
   */
  public static ImagePreviewViewModel newInstance(Context context, FileRepository fileRepository,
      StartPreviewFileDownloadUseCase startPreviewFileDownloadUseCase,
      SavedStateHandle savedStateHandle, ReauthenticationLauncher reauthenticationLauncher) {
    return new ImagePreviewViewModel(context, fileRepository, startPreviewFileDownloadUseCase, savedStateHandle, reauthenticationLauncher);
  }
}
