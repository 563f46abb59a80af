/*
 * Supplies KintoneService by resolving a KintoneServiceProvider and passing it to NetworkModule on
 * every get() call. Nothing is stored between calls, so any reuse of instances depends on the
 * provider and the module.
 */
package com.cybozu.garoon.mobile.core.network.di;

import com.cybozu.garoon.mobile.core.network.kintone.KintoneService;
import com.cybozu.garoon.mobile.core.network.kintone.KintoneServiceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideKintoneServiceFactory implements Factory<KintoneService> {
  private final NetworkModule module;

  /**
   * This dependency is a KintoneServiceProvider, unlike the GaroonServiceProvider used by the
   * sibling service factories; it is resolved lazily through this Provider each time get() runs.
   */
  private final Provider<KintoneServiceProvider> kintoneServiceProvider;

  private NetworkModule_ProvideKintoneServiceFactory(NetworkModule module,
      Provider<KintoneServiceProvider> kintoneServiceProvider) {
    this.module = module;
    this.kintoneServiceProvider = kintoneServiceProvider;
  }

  @Override
  public KintoneService get() {
    return provideKintoneService(module, kintoneServiceProvider.get());
  }

  public static NetworkModule_ProvideKintoneServiceFactory create(NetworkModule module,
      Provider<KintoneServiceProvider> kintoneServiceProvider) {
    return new NetworkModule_ProvideKintoneServiceFactory(module, kintoneServiceProvider);
  }

  /**
   * Static so callers holding a module and a resolved provider can use it directly; a null result
   * from the module throws instead of being returned.
   */
  public static KintoneService provideKintoneService(NetworkModule instance,
      KintoneServiceProvider kintoneServiceProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideKintoneService(kintoneServiceProvider));
  }
}
