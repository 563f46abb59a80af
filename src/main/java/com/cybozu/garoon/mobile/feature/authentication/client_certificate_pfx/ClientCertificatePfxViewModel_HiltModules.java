/*
 * Registers ClientCertificatePfxViewModel with Hilt. BindsModule maps the class key to the view
 * model instance in the HiltViewModelMap, and KeyModule adds the same class key with the value
 * true to the HiltViewModelMap.KeySet map.
 */
package com.cybozu.garoon.mobile.feature.authentication.client_certificate_pfx;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ClientCertificatePfxViewModel_HiltModules {
  private ClientCertificatePfxViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ClientCertificatePfxViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ClientCertificatePfxViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ClientCertificatePfxViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
