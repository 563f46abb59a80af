/*
 * Supplies FileRemoteDataSource instances for Dagger injection. get() pairs the
 * FileDownloadService provider, passed on unresolved, with a GaroonEnvironment resolved at call
 * time. Each built instance therefore carries one fixed environment value, while the service is
 * obtained later through its provider.
 */
package com.cybozu.garoon.mobile.core.network.file_download;

import com.cybozu.garoon.mobile.core.domain.model.GaroonEnvironment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FileRemoteDataSource_Factory implements Factory<FileRemoteDataSource> {
  private final Provider<FileDownloadService> fileDownloadServiceProvider;

  /**
   * Resolved on each get(), so separate data sources may hold different environment values if the
   * provider yields different ones.
   */
  private final Provider<GaroonEnvironment> garoonEnvironmentProvider;

  private FileRemoteDataSource_Factory(Provider<FileDownloadService> fileDownloadServiceProvider,
      Provider<GaroonEnvironment> garoonEnvironmentProvider) {
    this.fileDownloadServiceProvider = fileDownloadServiceProvider;
    this.garoonEnvironmentProvider = garoonEnvironmentProvider;
  }

  @Override
  public FileRemoteDataSource get() {
    // Only the environment is resolved here; the download service provider object goes into the
    // new instance.
    return newInstance(fileDownloadServiceProvider, garoonEnvironmentProvider.get());
  }

  public static FileRemoteDataSource_Factory create(
      Provider<FileDownloadService> fileDownloadServiceProvider,
      Provider<GaroonEnvironment> garoonEnvironmentProvider) {
    return new FileRemoteDataSource_Factory(fileDownloadServiceProvider, garoonEnvironmentProvider);
  }

  /**
   * Builds directly from an already resolved environment, skipping the stored providers.
   */
  public static FileRemoteDataSource newInstance(
      javax.inject.Provider<FileDownloadService> fileDownloadServiceProvider,
      GaroonEnvironment garoonEnvironment) {
    return new FileRemoteDataSource(fileDownloadServiceProvider, garoonEnvironment);
  }
}
