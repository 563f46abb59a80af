package com.cybozu.garoon.mobile.database

/**
 * Private to this file, so no other file can create it.
 */
private data class PostponedSurveyEntry(
    val id: String,
    val postponedAtMillis: Long,
)
