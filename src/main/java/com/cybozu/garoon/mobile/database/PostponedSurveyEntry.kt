package com.cybozu.garoon.mobile.database

/**
 * Internal, so only this module's data sources create it.
 */
internal data class PostponedSurveyEntry(
    val id: String,
    val postponedAtMillis: Long,
)
