/*
 * Holds the survey option tallies from an answer call and maps them to domain BulletinSurveyOption
 * models, one per option, in the same order.
 */
package com.cybozu.garoon.mobile.core.network.bulletin

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyOption
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyOptionId

data class BulletinSurveyAnswerResponse(
    val options: List<Option>,
) {
    data class Option(
        val id: Long,
        val label: String,
        val responseCount: Long,
        val isSelected: Boolean,
    )
}

/**
 * Wraps each raw id in BulletinSurveyOptionId and keeps the other fields as they are. An empty
 * options list gives an empty result.
 */
fun BulletinSurveyAnswerResponse.toBulletinSurveyOptions(): List<BulletinSurveyOption> {
    return options.map { entry ->
        BulletinSurveyOption(
            id = BulletinSurveyOptionId(entry.id),
            label = entry.label,
            responseCount = entry.responseCount,
            isSelected = entry.isSelected,
        )
    }
}
