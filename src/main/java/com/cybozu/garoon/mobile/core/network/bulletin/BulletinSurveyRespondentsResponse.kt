/*
 * Converts a page of survey respondents into domain models and resolves each avatar path against
 * the server URL. hasNext passes through unchanged, so callers can tell whether another page
 * exists.
 */
package com.cybozu.garoon.mobile.core.network.bulletin

import com.cybozu.garoon.mobile.core.domain.resolveOrNull
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyRespondent
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyRespondents
import java.net.URL

data class BulletinSurveyRespondentsResponse(
    val hasNext: Boolean,
    val respondents: List<Respondent>,
) {
    data class Respondent(
        val name: String,
        val avatarUrl: String,
        val isInvalidUser: Boolean,
        val isDeleted: Boolean,
        val isNotUsingApp: Boolean,
        val primaryGroupName: String?,
    )
}

/**
 * The same environment is passed to every respondent, so all avatars resolve against one base URL.
 */
fun BulletinSurveyRespondentsResponse.toBulletinSurveyRespondents(environment: URL?) = BulletinSurveyRespondents(
    hasNext = hasNext,
    respondents = respondents.map {
        it.toBulletinSurveyRespondent(environment)
    },
)

/**
 * avatarUrl is null when the user is invalid, deleted or not using the app, or when there is no
 * environment; otherwise resolveOrNull decides. Deleted users count as invalid: isDeleted=true
 * with isInvalidUser=false gives isInvalidUser=true and no avatar.
 */
fun BulletinSurveyRespondentsResponse.Respondent.toBulletinSurveyRespondent(environment: URL?) = BulletinSurveyRespondent(
    name = name,
    avatarUrl = if (isInvalidUser || isNotUsingApp || isDeleted || environment == null) null else environment.resolveOrNull(avatarUrl),
    primaryGroupName = primaryGroupName,
    isInvalidUser = isInvalidUser || isDeleted,
    isNotUsingApp = isNotUsingApp,
)
