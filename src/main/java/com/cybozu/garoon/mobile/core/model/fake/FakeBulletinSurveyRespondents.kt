/*
 * Builds survey respondent models and a page of respondents for tests, with every field defaulted.
 */
package com.cybozu.garoon.mobile.core.model.fake

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyRespondent
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyRespondents
import java.net.URL

fun createFakeBulletinSurveyRespondent(
    name: String = "User 1",
    avatarUrl: URL? = null,
    primaryGroupName: String? = "Org1",
    isInvalidUser: Boolean = false,
    isNotUsingApp: Boolean = false,
) = BulletinSurveyRespondent(
    name = name,
    avatarUrl = avatarUrl,
    primaryGroupName = primaryGroupName,
    isInvalidUser = isInvalidUser,
    isNotUsingApp = isNotUsingApp,
)

/**
 * By default the page holds one respondent and hasNext is false, so no further page is signalled;
 * pass hasNext = true to exercise loading more.
 */
fun createFakeBulletinSurveyRespondents(
    hasNext: Boolean = false,
    respondents: List<BulletinSurveyRespondent> = listOf(createFakeBulletinSurveyRespondent()),
) = BulletinSurveyRespondents(
    hasNext = hasNext,
    respondents = respondents,
)
