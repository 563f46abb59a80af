/*
 * Hands Dagger a FileDownloadService built by NetworkModule.provideFileDownloadService. Each get
 * resolves the GaroonServiceProvider first, then calls the module and checks the result for null.
 */
package com.cybozu.garoon.mobile.core.network.di;

import com.cybozu.garoon.mobile.core.network.GaroonServiceProvider;
import com.cybozu.garoon.mobile.core.network.file_download.FileDownloadService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideFileDownloadServiceFactory implements Factory<FileDownloadService> {
  private final NetworkModule module;

  /**
   * This provider's current value is the only dependency passed to the module method.
   */
  private final Provider<GaroonServiceProvider> garoonServiceProvider;

  private NetworkModule_ProvideFileDownloadServiceFactory(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    this.module = module;
    this.garoonServiceProvider = garoonServiceProvider;
  }

  @Override
  public FileDownloadService get() {
    return provideFileDownloadService(module, garoonServiceProvider.get());
  }

  public static NetworkModule_ProvideFileDownloadServiceFactory create(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    return new NetworkModule_ProvideFileDownloadServiceFactory(module, garoonServiceProvider);
  }

  public static FileDownloadService provideFileDownloadService(NetworkModule instance,
      GaroonServiceProvider garoonServiceProvider) {
    // Throws NullPointerException if the module produces no download service, so a null never
    // reaches injection.
    return Preconditions.checkNotNullFromProvides(instance.provideFileDownloadService(garoonServiceProvider));
  }
}
