/*
 * Supplies the kotlinx Json instance from the module's provideJson on each get. The factory keeps
 * no copy of what it returns.
 */
package com.cybozu.garoon.mobile.slash.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.serialization.json.Json;

public final class SharedPrefsModule_ProvideJsonFactory implements Factory<Json> {
  private final SharedPrefsModule module;

  private SharedPrefsModule_ProvideJsonFactory(SharedPrefsModule module) {
    this.module = module;
  }

  @Override
  public Json get() {
    return provideJson(module);
  }

  public static SharedPrefsModule_ProvideJsonFactory create(SharedPrefsModule module) {
    return new SharedPrefsModule_ProvideJsonFactory(module);
  }

  public static Json provideJson(SharedPrefsModule instance) {
    // A null return is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideJson());
  }
}
