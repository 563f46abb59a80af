/*
 * Registers FileDownloadViewModel in Hilt's view model maps, keyed lazily by its class. One module
 * binds the view model itself; the other puts a matching entry into the key set. Both types can
 * only be used through their static or abstract members.
 */
package com.cybozu.garoon.mobile.core.ui.download;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FileDownloadViewModel_HiltModules {
  private FileDownloadViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to the ViewModel map under its class key, so a lookup by that class
     * reaches FileDownloadViewModel's own binding.
     */
    @Binds
    @IntoMap
    @LazyClassKey(FileDownloadViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FileDownloadViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FileDownloadViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
