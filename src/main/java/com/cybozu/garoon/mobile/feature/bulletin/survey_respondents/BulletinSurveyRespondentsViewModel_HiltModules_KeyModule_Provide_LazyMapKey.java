/*
 * Holds the lazy class key name that KeyModule uses for BulletinSurveyRespondentsViewModel.
 * keepFieldType references the view model type, so the class named by the string is kept.
 */
package com.cybozu.garoon.mobile.feature.bulletin.survey_respondents;

public final class BulletinSurveyRespondentsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.bulletin.survey_respondents.BulletinSurveyRespondentsViewModel";

  static BulletinSurveyRespondentsViewModel keepFieldType;
}
