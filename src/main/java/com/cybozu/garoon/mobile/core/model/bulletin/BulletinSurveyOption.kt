/*
 * One survey choice with its label, response tally and selection state.
 */
package com.cybozu.garoon.mobile.core.model.bulletin

data class BulletinSurveyOption(
    val id: BulletinSurveyOptionId,
    val label: String,
    val responseCount: Long,
    val isSelected: Boolean,
)
