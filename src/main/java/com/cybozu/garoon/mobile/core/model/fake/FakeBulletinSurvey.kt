/*
 * Builds bulletin survey models for tests. The Single and Multiple builders share one default
 * shape and differ only in the subtype they return and the default title, so a test can switch
 * survey kind by switching builder.
 */
package com.cybozu.garoon.mobile.core.model.fake

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurvey
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyOption
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyOptionId

/**
 * Defaults give option id 1 labelled "Option 1" with a responseCount of 10, not selected.
 */
fun createFakeBulletinSurveyOption(
    id: BulletinSurveyOptionId = BulletinSurveyOptionId(1),
    label: String = "Option 1",
    responseCount: Long = 10,
    isSelected: Boolean = false,
) = BulletinSurveyOption(
    id = id,
    label = label,
    responseCount = responseCount,
    isSelected = isSelected,
)

/**
 * Default options are two unselected entries, ids 1 and 2 labelled "Option 1" and "Option 2", each
 * with a responseCount of 10.
 */
fun createFakeBulletinSurveySingle(
    id: BulletinSurveyId = BulletinSurveyId(1),
    title: String = "Survey Title Single",
    isActive: Boolean = true,
    isRespondentPublic: Boolean = true,
    options: List<BulletinSurveyOption> = listOf(
        createFakeBulletinSurveyOption(),
        createFakeBulletinSurveyOption(id = BulletinSurveyOptionId(2), label = "Option 2"),
    ),
) = BulletinSurvey.Single(
    id = id,
    title = title,
    isActive = isActive,
    isRespondentPublic = isRespondentPublic,
    options = options,
)

/**
 * Uses the same defaults as createFakeBulletinSurveySingle, so both subtypes can be built with
 * equal options.
 */
fun createFakeBulletinSurveyMultiple(
    id: BulletinSurveyId = BulletinSurveyId(1),
    title: String = "Survey Title Multiple",
    isActive: Boolean = true,
    isRespondentPublic: Boolean = true,
    options: List<BulletinSurveyOption> = listOf(
        createFakeBulletinSurveyOption(),
        createFakeBulletinSurveyOption(id = BulletinSurveyOptionId(2), label = "Option 2"),
    ),
) = BulletinSurvey.Multiple(
    id = id,
    title = title,
    isActive = isActive,
    isRespondentPublic = isRespondentPublic,
    options = options,
)
