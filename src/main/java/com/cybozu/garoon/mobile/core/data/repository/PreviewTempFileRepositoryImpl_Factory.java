/*
 * Creates PreviewTempFileRepositoryImpl for Dagger from a provider of an Android Context; get()
 * resolves the Context and passes it to the constructor through newInstance().
 */
package com.cybozu.garoon.mobile.core.data.repository;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PreviewTempFileRepositoryImpl_Factory implements Factory<PreviewTempFileRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private PreviewTempFileRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreviewTempFileRepositoryImpl get() {
    // Each call constructs a new repository, and the provider decides which Context it receives.
    return newInstance(contextProvider.get());
  }

  public static PreviewTempFileRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new PreviewTempFileRepositoryImpl_Factory(contextProvider);
  }

  public static PreviewTempFileRepositoryImpl newInstance(Context context) {
    return new PreviewTempFileRepositoryImpl(context);
  }
}
