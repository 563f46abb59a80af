/*
 * Models a bulletin survey as a sealed pair of data classes with identical fields, so the answer
 * mode is told apart only by the subtype, and a when over BulletinSurvey covering Single and
 * Multiple is exhaustive.
 */
package com.cybozu.garoon.mobile.core.model.bulletin

sealed interface BulletinSurvey {
    val id: BulletinSurveyId
    val title: String
    val isActive: Boolean
    val isRespondentPublic: Boolean
    /**
     * Nothing here limits how many options are marked selected.
     */
    val options: List<BulletinSurveyOption>

    /**
     * Single answer.
     */
    data class Single(
        override val id: BulletinSurveyId,
        override val title: String,
        override val isActive: Boolean,
        override val isRespondentPublic: Boolean,
        override val options: List<BulletinSurveyOption>,
    ) : BulletinSurvey

    /**
     * Multiple answers.
     */
    data class Multiple(
        override val id: BulletinSurveyId,
        override val title: String,
        override val isActive: Boolean,
        override val isRespondentPublic: Boolean,
        override val options: List<BulletinSurveyOption>,
    ) : BulletinSurvey
}
