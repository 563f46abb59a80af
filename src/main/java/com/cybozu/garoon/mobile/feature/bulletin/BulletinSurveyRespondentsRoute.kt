/*
 * Groups a bulletin topic id, a survey option id and that option's label into one value that
 * kotlinx.serialization can encode and decode.
 */
package com.cybozu.garoon.mobile.feature.bulletin

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyOptionId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicId
import kotlinx.serialization.Serializable

@Serializable
data class BulletinSurveyRespondentsRoute(
    val topicId: BulletinTopicId,
    val optionId: BulletinSurveyOptionId,
    val optionLabel: String,
)
