/*
 * Supplies SlashUserAgent objects, which take no constructor arguments, through one lazily created
 * shared factory whose get builds a new instance per call.
 */
package com.cybozu.garoon.mobile.core.data_slash.di;

import dagger.internal.Factory;

public final class SlashUserAgent_Factory implements Factory<SlashUserAgent> {
  @Override
  public SlashUserAgent get() {
    return newInstance();
  }

  public static SlashUserAgent_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SlashUserAgent newInstance() {
    return new SlashUserAgent();
  }

  private static final class InstanceHolder {
    static final SlashUserAgent_Factory INSTANCE = new SlashUserAgent_Factory();
  }
}
