/*
 * Implements BulletinCommentPagingSourceFactory by forwarding create(id) to
 * BulletinCommentPagingSource_Factory, so callers pass only a BulletinTopicId while the repository
 * is still injected. Both static methods wrap one new Impl in an InstanceFactory, so the returned
 * provider gives back that same object on every get.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail;

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicId;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class BulletinCommentPagingSourceFactory_Impl implements BulletinCommentPagingSourceFactory {
  private final BulletinCommentPagingSource_Factory delegateFactory;

  BulletinCommentPagingSourceFactory_Impl(BulletinCommentPagingSource_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BulletinCommentPagingSource create(BulletinTopicId id) {
    return delegateFactory.get(id);
  }

  public static Provider<BulletinCommentPagingSourceFactory> create(
      BulletinCommentPagingSource_Factory delegateFactory) {
    return InstanceFactory.create(new BulletinCommentPagingSourceFactory_Impl(delegateFactory));
  }

  /**
   * Same as create, but typed as Dagger's internal Provider, which is the type
   * BulletinDetailViewModel_Factory takes for this dependency.
   */
  public static dagger.internal.Provider<BulletinCommentPagingSourceFactory> createFactoryProvider(
      BulletinCommentPagingSource_Factory delegateFactory) {
    return InstanceFactory.create(new BulletinCommentPagingSourceFactory_Impl(delegateFactory));
  }
}
