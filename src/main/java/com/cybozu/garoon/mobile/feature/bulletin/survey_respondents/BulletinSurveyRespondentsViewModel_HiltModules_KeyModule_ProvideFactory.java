/*
 * Supplies the Boolean value for KeyModule's key-set entry for BulletinSurveyRespondentsViewModel.
 * get and provide both forward to KeyModule.provide, which returns true. create always returns the
 * one shared instance kept in InstanceHolder.
 */
package com.cybozu.garoon.mobile.feature.bulletin.survey_respondents;

import dagger.internal.Factory;

public final class BulletinSurveyRespondentsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BulletinSurveyRespondentsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BulletinSurveyRespondentsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class creates the instance only when create first touches it, and Java class
   * initialization makes that creation happen once even across threads.
   */
  private static final class InstanceHolder {
    static final BulletinSurveyRespondentsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BulletinSurveyRespondentsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
