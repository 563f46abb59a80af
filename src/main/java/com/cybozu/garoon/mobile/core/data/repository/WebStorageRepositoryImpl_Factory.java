/*
 * Produces WebStorageRepositoryImpl objects for Dagger from an Android Context provider and an
 * android.webkit.WebStorage provider. get resolves the context first and the WebStorage second,
 * then passes them to newInstance, which calls the repository constructor. Each call results in a
 * new repository.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import android.content.Context;
import android.webkit.WebStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WebStorageRepositoryImpl_Factory implements Factory<WebStorageRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<WebStorage> webStorageProvider;

  private WebStorageRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<WebStorage> webStorageProvider) {
    this.contextProvider = contextProvider;
    this.webStorageProvider = webStorageProvider;
  }

  @Override
  public WebStorageRepositoryImpl get() {
    return newInstance(contextProvider.get(), webStorageProvider.get());
  }

  public static WebStorageRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<WebStorage> webStorageProvider) {
    return new WebStorageRepositoryImpl_Factory(contextProvider, webStorageProvider);
  }

  /**
   * Takes both Android objects already resolved, in the constructor's order: context, then web
   * storage.
   */
  public static WebStorageRepositoryImpl newInstance(Context context, WebStorage webStorage) {
    return new WebStorageRepositoryImpl(context, webStorage);
  }
}
