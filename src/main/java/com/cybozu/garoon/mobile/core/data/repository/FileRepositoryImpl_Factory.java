/*
 * Builds FileRepositoryImpl objects for Dagger from four providers: a file download remote source,
 * a file upload remote source, a local file source and a coroutine dispatcher. create() wraps the
 * providers once. get() pulls a value from each provider and passes them to newInstance(), which
 * calls the constructor. newInstance() can also be called directly with dependencies already in
 * hand.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.core.network.file_download.FileRemoteDataSource;
import com.cybozu.garoon.mobile.core.network.file_upload.FileUploadRemoteDataSource;
import com.cybozu.garoon.mobile.database.FileLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FileRepositoryImpl_Factory implements Factory<FileRepositoryImpl> {
  /**
   * The providers are held rather than their values, so each get() asks them again; whether they
   * return the same object or a new one is up to each provider.
   */
  private final Provider<FileRemoteDataSource> fileRemoteDataSourceProvider;

  private final Provider<FileUploadRemoteDataSource> fileUploadRemoteDataSourceProvider;

  private final Provider<FileLocalDataSource> fileLocalDataSourceProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  /**
   * Private, so instances come only from create(), which passes the four providers through in the
   * same order.
   */
  private FileRepositoryImpl_Factory(Provider<FileRemoteDataSource> fileRemoteDataSourceProvider,
      Provider<FileUploadRemoteDataSource> fileUploadRemoteDataSourceProvider,
      Provider<FileLocalDataSource> fileLocalDataSourceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.fileRemoteDataSourceProvider = fileRemoteDataSourceProvider;
    this.fileUploadRemoteDataSourceProvider = fileUploadRemoteDataSourceProvider;
    this.fileLocalDataSourceProvider = fileLocalDataSourceProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public FileRepositoryImpl get() {
    // Java evaluates arguments left to right, so the providers are queried remote, upload, local,
    // then dispatcher, and each call yields a new FileRepositoryImpl.
    return newInstance(fileRemoteDataSourceProvider.get(), fileUploadRemoteDataSourceProvider.get(), fileLocalDataSourceProvider.get(), coroutineDispatcherProvider.get());
  }

  public static FileRepositoryImpl_Factory create(
      Provider<FileRemoteDataSource> fileRemoteDataSourceProvider,
      Provider<FileUploadRemoteDataSource> fileUploadRemoteDataSourceProvider,
      Provider<FileLocalDataSource> fileLocalDataSourceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new FileRepositoryImpl_Factory(fileRemoteDataSourceProvider, fileUploadRemoteDataSourceProvider, fileLocalDataSourceProvider, coroutineDispatcherProvider);
  }

  public static FileRepositoryImpl newInstance(FileRemoteDataSource fileRemoteDataSource,
      FileUploadRemoteDataSource fileUploadRemoteDataSource,
      FileLocalDataSource fileLocalDataSource, CoroutineDispatcher dispatcher) {
    return new FileRepositoryImpl(fileRemoteDataSource, fileUploadRemoteDataSource, fileLocalDataSource, dispatcher);
  }
}
