/*
 * Builds FileLocalDataSource objects for Dagger from a single Context provider. The provider is
 * resolved on every get call, and a new instance is built each time.
 */
package com.cybozu.garoon.mobile.database;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FileLocalDataSource_Factory implements Factory<FileLocalDataSource> {
  private final Provider<Context> contextProvider;

  private FileLocalDataSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FileLocalDataSource get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Stores the provider as it is. Resolving it is left to get.
   */
  public static FileLocalDataSource_Factory create(Provider<Context> contextProvider) {
    return new FileLocalDataSource_Factory(contextProvider);
  }

  public static FileLocalDataSource newInstance(Context context) {
    return new FileLocalDataSource(context);
  }
}
