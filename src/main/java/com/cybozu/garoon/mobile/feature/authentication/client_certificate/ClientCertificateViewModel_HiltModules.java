/*
 * Declares two Dagger modules that register ClientCertificateViewModel with Hilt's view model
 * maps, each keyed lazily by its class. BindsModule maps that key to the injected view model
 * instance. KeyModule contributes the same key to the key set Hilt checks to decide whether a
 * requested view model is injectable.
 */
package com.cybozu.garoon.mobile.feature.authentication.client_certificate;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * The Hilt-generated module for adding entries to the map of values at
 * {@link androidx.lifecycle.ViewModel}.
 */
public final class ClientCertificateViewModel_HiltModules {
  private ClientCertificateViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ClientCertificateViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ClientCertificateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ClientCertificateViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a fixed true because the key set only records which keys are present.
      return true;
    }
  }
}
