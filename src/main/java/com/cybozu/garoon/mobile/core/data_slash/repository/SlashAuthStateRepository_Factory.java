/*
 * Builds SlashAuthStateRepository objects for Dagger from four dependencies: Garoon, Kintone and
 * Slash service providers plus a CredentialConfigurationLoader. Each dependency arrives wrapped in
 * a Dagger Provider; create stores the four wrappers, and get resolves them in a fixed order and
 * forwards the results to newInstance, which calls the repository constructor. The factory keeps
 * no other state.
 */
package com.cybozu.garoon.mobile.core.data_slash.repository;

import com.cybozu.garoon.mobile.core.network.GaroonServiceProvider;
import com.cybozu.garoon.mobile.core.network.kintone.KintoneServiceProvider;
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfigurationLoader;
import com.cybozu.garoon.mobile.slash.datasource.network.SlashServiceProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SlashAuthStateRepository_Factory implements Factory<SlashAuthStateRepository> {
  /**
   * Holds a Provider of GaroonServiceProvider, not the service provider itself; unlike the loader
   * field, its name lacks a Provider suffix, so the two layers are easy to mix up.
   */
  private final Provider<GaroonServiceProvider> garoonServiceProvider;

  private final Provider<KintoneServiceProvider> kintoneServiceProvider;

  private final Provider<SlashServiceProvider> slashServiceProvider;

  private final Provider<CredentialConfigurationLoader> credentialConfigurationLoaderProvider;

  private SlashAuthStateRepository_Factory(
      Provider<GaroonServiceProvider> garoonServiceProvider,
      Provider<KintoneServiceProvider> kintoneServiceProvider,
      Provider<SlashServiceProvider> slashServiceProvider,
      Provider<CredentialConfigurationLoader> credentialConfigurationLoaderProvider) {
    this.garoonServiceProvider = garoonServiceProvider;
    this.kintoneServiceProvider = kintoneServiceProvider;
    this.slashServiceProvider = slashServiceProvider;
    this.credentialConfigurationLoaderProvider = credentialConfigurationLoaderProvider;
  }

  @Override
  public SlashAuthStateRepository get() {
    // Resolution order is Garoon, Kintone, Slash, then the loader, following Java's left-to-right
    // argument evaluation; a new repository is built on every call.
    return newInstance(garoonServiceProvider.get(), kintoneServiceProvider.get(), slashServiceProvider.get(), credentialConfigurationLoaderProvider.get());
  }

  public static SlashAuthStateRepository_Factory create(
      Provider<GaroonServiceProvider> garoonServiceProvider,
      Provider<KintoneServiceProvider> kintoneServiceProvider,
      Provider<SlashServiceProvider> slashServiceProvider,
      Provider<CredentialConfigurationLoader> credentialConfigurationLoaderProvider) {
    return new SlashAuthStateRepository_Factory(garoonServiceProvider, kintoneServiceProvider, slashServiceProvider, credentialConfigurationLoaderProvider);
  }

  /**
   * The parameter order here mirrors the repository constructor, since all four arguments are
   * passed positionally.
   */
  public static SlashAuthStateRepository newInstance(GaroonServiceProvider garoonServiceProvider,
      KintoneServiceProvider kintoneServiceProvider, SlashServiceProvider slashServiceProvider,
      CredentialConfigurationLoader credentialConfigurationLoader) {
    return new SlashAuthStateRepository(garoonServiceProvider, kintoneServiceProvider, slashServiceProvider, credentialConfigurationLoader);
  }
}
