/*
 * Supplies FileUploadRemoteDataSource instances for Dagger injection. create() stores a
 * FileUploadService provider and a CoroutineDispatcher provider. Each get() then builds a new data
 * source from the service provider, still unresolved, and a freshly resolved dispatcher.
 */
package com.cybozu.garoon.mobile.core.network.file_upload;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FileUploadRemoteDataSource_Factory implements Factory<FileUploadRemoteDataSource> {
  /**
   * Passed on as a provider, so the upload service need not exist when the data source is built.
   */
  private final Provider<FileUploadService> fileUploadServiceProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private FileUploadRemoteDataSource_Factory(Provider<FileUploadService> fileUploadServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.fileUploadServiceProvider = fileUploadServiceProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public FileUploadRemoteDataSource get() {
    // Resolving the dispatcher here fixes it for the lifetime of this instance; the service stays
    // lazy.
    return newInstance(fileUploadServiceProvider, coroutineDispatcherProvider.get());
  }

  public static FileUploadRemoteDataSource_Factory create(
      Provider<FileUploadService> fileUploadServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new FileUploadRemoteDataSource_Factory(fileUploadServiceProvider,
        coroutineDispatcherProvider);
  }

  /**
   * Public static path with the same result as get() once the dispatcher is known.
   */
  public static FileUploadRemoteDataSource newInstance(
      javax.inject.Provider<FileUploadService> fileUploadServiceProvider,
      CoroutineDispatcher coroutineDispatcher) {
    return new FileUploadRemoteDataSource(fileUploadServiceProvider, coroutineDispatcher);
  }
}
