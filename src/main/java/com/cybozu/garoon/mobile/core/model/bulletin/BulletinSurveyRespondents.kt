/*
 * Holds a list of survey respondents plus a flag marking further entries.
 */
package com.cybozu.garoon.mobile.core.model.bulletin

data class BulletinSurveyRespondents(
    val hasNext: Boolean,
    val respondents: List<BulletinSurveyRespondent>,
)
