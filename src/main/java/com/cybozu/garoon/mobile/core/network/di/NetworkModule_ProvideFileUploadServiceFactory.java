/*
 * Produces FileUploadService for Dagger by passing a freshly resolved GaroonServiceProvider to
 * NetworkModule.provideFileUploadService. The result is checked for null before it is returned.
 */
package com.cybozu.garoon.mobile.core.network.di;

import com.cybozu.garoon.mobile.core.network.GaroonServiceProvider;
import com.cybozu.garoon.mobile.core.network.file_upload.FileUploadService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideFileUploadServiceFactory implements Factory<FileUploadService> {
  private final NetworkModule module;

  /**
   * Looked up on each get. Whether repeated calls share one GaroonServiceProvider depends on how
   * this provider is bound.
   */
  private final Provider<GaroonServiceProvider> garoonServiceProvider;

  private NetworkModule_ProvideFileUploadServiceFactory(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    this.module = module;
    this.garoonServiceProvider = garoonServiceProvider;
  }

  @Override
  public FileUploadService get() {
    return provideFileUploadService(module, garoonServiceProvider.get());
  }

  public static NetworkModule_ProvideFileUploadServiceFactory create(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    return new NetworkModule_ProvideFileUploadServiceFactory(module, garoonServiceProvider);
  }

  public static FileUploadService provideFileUploadService(NetworkModule instance,
      GaroonServiceProvider garoonServiceProvider) {
    // A null upload service from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideFileUploadService(garoonServiceProvider));
  }
}
