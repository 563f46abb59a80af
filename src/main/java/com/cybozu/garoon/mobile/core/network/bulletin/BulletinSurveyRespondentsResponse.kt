package com.cybozu.garoon.mobile.core.network.bulletin

data class BulletinSurveyRespondentsResponse(
    val hasNext: Boolean,
    val respondents: List<Respondent>,
) {
    /**
     * primaryGroupName is the only nullable field. Every other field must be present in each
     * entry.
     */
    data class Respondent(
        val name: String,
        val avatarUrl: String,
        val isInvalidUser: Boolean,
        val isDeleted: Boolean,
        val isNotUsingApp: Boolean,
        val primaryGroupName: String?,
    )
}
