/*
 * Builds BulletinTopicPagingSource objects from a category id given by the caller plus an injected
 * BulletinTopicRepository. get adds the repository and calls newInstance, which calls the
 * constructor. Only create can build this factory because its constructor is private.
 */
package com.cybozu.garoon.mobile.feature.bulletin.topic;

import com.cybozu.garoon.mobile.core.domain.repository.BulletinTopicRepository;
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCategoryId;

import dagger.internal.Provider;

public final class BulletinTopicPagingSource_Factory {
  private final Provider<BulletinTopicRepository> bulletinTopicRepositoryProvider;

  private BulletinTopicPagingSource_Factory(
      Provider<BulletinTopicRepository> bulletinTopicRepositoryProvider) {
    this.bulletinTopicRepositoryProvider = bulletinTopicRepositoryProvider;
  }

  public BulletinTopicPagingSource get(BulletinCategoryId categoryId) {
    // The repository is fetched from the provider on every get call, so sharing depends on the
    // provider's scope.
    return newInstance(categoryId, bulletinTopicRepositoryProvider.get());
  }

  public static BulletinTopicPagingSource_Factory create(
      Provider<BulletinTopicRepository> bulletinTopicRepositoryProvider) {
    return new BulletinTopicPagingSource_Factory(bulletinTopicRepositoryProvider);
  }

  public static BulletinTopicPagingSource newInstance(BulletinCategoryId categoryId,
      BulletinTopicRepository bulletinTopicRepository) {
    return new BulletinTopicPagingSource(categoryId, bulletinTopicRepository);
  }
}
