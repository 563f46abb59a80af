/*
 * Creates BulletinCommentDraftResetter objects. create keeps a provider of the draft data source,
 * and each get() pulls one data source from it and passes it to the resetter's constructor.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BulletinCommentDraftResetter_Factory implements Factory<BulletinCommentDraftResetter> {
  private final Provider<BulletinCommentDraftLocalDataSource> dataSourceProvider;

  private BulletinCommentDraftResetter_Factory(
      Provider<BulletinCommentDraftLocalDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public BulletinCommentDraftResetter get() {
    // Whether the resetter shares its data source with BulletinDetailViewModel, which asks for the
    // same type, depends only on what this provider returns.
    return newInstance(dataSourceProvider.get());
  }

  public static BulletinCommentDraftResetter_Factory create(
      Provider<BulletinCommentDraftLocalDataSource> dataSourceProvider) {
    return new BulletinCommentDraftResetter_Factory(dataSourceProvider);
  }

  public static BulletinCommentDraftResetter newInstance(
      BulletinCommentDraftLocalDataSource dataSource) {
    return new BulletinCommentDraftResetter(dataSource);
  }
}
