/*
 * Builds BulletinCommentPagingSource objects from a topic id given at call time plus a
 * BulletinCommentRepository taken from an injected provider. It does not implement Factory because
 * get needs that id. BulletinCommentPagingSourceFactory_Impl wraps it to offer an id-taking create
 * method.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail;

import com.cybozu.garoon.mobile.core.domain.repository.BulletinCommentRepository;
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicId;

import dagger.internal.Provider;

public final class BulletinCommentPagingSource_Factory {
  private final Provider<BulletinCommentRepository> bulletinCommentRepositoryProvider;

  private BulletinCommentPagingSource_Factory(
      Provider<BulletinCommentRepository> bulletinCommentRepositoryProvider) {
    this.bulletinCommentRepositoryProvider = bulletinCommentRepositoryProvider;
  }

  public BulletinCommentPagingSource get(BulletinTopicId id) {
    // The repository is fetched on each call, so every paging source gets whatever the provider
    // supplies at that moment.
    return newInstance(id, bulletinCommentRepositoryProvider.get());
  }

  public static BulletinCommentPagingSource_Factory create(
      Provider<BulletinCommentRepository> bulletinCommentRepositoryProvider) {
    return new BulletinCommentPagingSource_Factory(bulletinCommentRepositoryProvider);
  }

  public static BulletinCommentPagingSource newInstance(BulletinTopicId id,
      BulletinCommentRepository bulletinCommentRepository) {
    return new BulletinCommentPagingSource(id, bulletinCommentRepository);
  }
}
