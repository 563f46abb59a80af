/*
 * Adapts BulletinTopicPagingSource_Factory to the BulletinTopicPagingSourceFactory interface.
 * Callers pass only a category id and get a new BulletinTopicPagingSource, while the delegate adds
 * the repository. Both static methods wrap a single adapter in an InstanceFactory, so every lookup
 * through that provider returns that same adapter.
 */
package com.cybozu.garoon.mobile.feature.bulletin.topic;

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCategoryId;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class BulletinTopicPagingSourceFactory_Impl implements BulletinTopicPagingSourceFactory {
  private final BulletinTopicPagingSource_Factory delegateFactory;

  BulletinTopicPagingSourceFactory_Impl(BulletinTopicPagingSource_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BulletinTopicPagingSource create(BulletinCategoryId categoryId) {
    // Each call forwards to the delegate, which builds a new paging source every time.
    return delegateFactory.get(categoryId);
  }

  public static Provider<BulletinTopicPagingSourceFactory> create(
      BulletinTopicPagingSource_Factory delegateFactory) {
    return InstanceFactory.create(new BulletinTopicPagingSourceFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<BulletinTopicPagingSourceFactory> createFactoryProvider(
      BulletinTopicPagingSource_Factory delegateFactory) {
    return InstanceFactory.create(new BulletinTopicPagingSourceFactory_Impl(delegateFactory));
  }
}
