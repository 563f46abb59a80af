/*
 * Adapts the survey-respondents paging-source factory to the
 * BulletinSurveyRespondentsPagingSourceFactory interface. Callers pass a topic id and an option id
 * and get a new paging source, while the delegate supplies the repository itself. Both static
 * methods wrap one adapter in an InstanceFactory, so every lookup through that provider returns
 * the same adapter object.
 */
package com.cybozu.garoon.mobile.feature.bulletin.survey_respondents;

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyOptionId;
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicId;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class BulletinSurveyRespondentsPagingSourceFactory_Impl implements BulletinSurveyRespondentsPagingSourceFactory {
  private final BulletinSurveyRespondentsPagingSource_Factory delegateFactory;

  BulletinSurveyRespondentsPagingSourceFactory_Impl(
      BulletinSurveyRespondentsPagingSource_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BulletinSurveyRespondentsPagingSource create(BulletinTopicId id,
      BulletinSurveyOptionId optionId) {
    // Both ids go to the delegate in the same order, and the delegate builds a new paging source
    // on each call.
    return delegateFactory.get(id, optionId);
  }

  public static Provider<BulletinSurveyRespondentsPagingSourceFactory> create(
      BulletinSurveyRespondentsPagingSource_Factory delegateFactory) {
    return InstanceFactory.create(new BulletinSurveyRespondentsPagingSourceFactory_Impl(delegateFactory));
  }

  /**
   * Builds the same adapter as the static create above, but returns it typed as
   * dagger.internal.Provider rather than javax.inject.Provider.
   */
  public static dagger.internal.Provider<BulletinSurveyRespondentsPagingSourceFactory> createFactoryProvider(
      BulletinSurveyRespondentsPagingSource_Factory delegateFactory) {
    return InstanceFactory.create(new BulletinSurveyRespondentsPagingSourceFactory_Impl(delegateFactory));
  }
}
