/*
 * Serializable wrapper for an option's Long id, unlike the survey id.
 */
package com.cybozu.garoon.mobile.core.model.bulletin

import kotlinx.serialization.Serializable

@Serializable
data class BulletinSurveyOptionId(val id: Long)
