/*
 * Creates BulletinCommentDraftLocalDataSource objects, which need no dependencies. The factory
 * itself is one shared instance from InstanceHolder, while each get() or newInstance call
 * constructs a new data source.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail;

import dagger.internal.Factory;

public final class BulletinCommentDraftLocalDataSource_Factory implements Factory<BulletinCommentDraftLocalDataSource> {
  @Override
  public BulletinCommentDraftLocalDataSource get() {
    return newInstance();
  }

  public static BulletinCommentDraftLocalDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BulletinCommentDraftLocalDataSource newInstance() {
    return new BulletinCommentDraftLocalDataSource();
  }

  private static final class InstanceHolder {
    static final BulletinCommentDraftLocalDataSource_Factory INSTANCE = new BulletinCommentDraftLocalDataSource_Factory();
  }
}
