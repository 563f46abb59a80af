/*
 * Builds BulletinSurveyRespondentsPagingSource objects that need two ids given by the caller plus
 * an injected BulletinTopicRepository. get pairs the ids with a repository taken from the provider
 * at that moment. It passes all three to newInstance, which calls the constructor. Only create can
 * build this factory because its constructor is private.
 */
package com.cybozu.garoon.mobile.feature.bulletin.survey_respondents;

import com.cybozu.garoon.mobile.core.domain.repository.BulletinTopicRepository;
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyOptionId;
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicId;

import dagger.internal.Provider;

public final class BulletinSurveyRespondentsPagingSource_Factory {
  private final Provider<BulletinTopicRepository> bulletinTopicRepositoryProvider;

  private BulletinSurveyRespondentsPagingSource_Factory(
      Provider<BulletinTopicRepository> bulletinTopicRepositoryProvider) {
    this.bulletinTopicRepositoryProvider = bulletinTopicRepositoryProvider;
  }

  public BulletinSurveyRespondentsPagingSource get(BulletinTopicId id,
      BulletinSurveyOptionId optionId) {
    // The repository is fetched on every get call, not when the factory is built, so whether
    // paging sources share one repository depends on the provider's scope.
    return newInstance(id, optionId, bulletinTopicRepositoryProvider.get());
  }

  public static BulletinSurveyRespondentsPagingSource_Factory create(
      Provider<BulletinTopicRepository> bulletinTopicRepositoryProvider) {
    return new BulletinSurveyRespondentsPagingSource_Factory(bulletinTopicRepositoryProvider);
  }

  public static BulletinSurveyRespondentsPagingSource newInstance(BulletinTopicId id,
      BulletinSurveyOptionId optionId, BulletinTopicRepository bulletinTopicRepository) {
    return new BulletinSurveyRespondentsPagingSource(id, optionId, bulletinTopicRepository);
  }
}
