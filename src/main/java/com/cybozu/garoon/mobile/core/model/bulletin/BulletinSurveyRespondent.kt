/*
 * Display data for one survey respondent, where the avatar and group name may be absent.
 */
package com.cybozu.garoon.mobile.core.model.bulletin

import java.net.URL

data class BulletinSurveyRespondent(
    val name: String,
    val avatarUrl: URL?,
    val primaryGroupName: String?,
    val isInvalidUser: Boolean,
    val isNotUsingApp: Boolean,
)
