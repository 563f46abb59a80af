/*
 * Wraps a survey's Long id, keeping it distinct from option ids.
 */
package com.cybozu.garoon.mobile.core.model.bulletin

data class BulletinSurveyId(val id: Long)
