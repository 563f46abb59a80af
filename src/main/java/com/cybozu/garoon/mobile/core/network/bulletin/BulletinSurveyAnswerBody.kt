/*
 * Request body for a survey answer: the request token and the chosen answer ids.
 */
package com.cybozu.garoon.mobile.core.network.bulletin

data class BulletinSurveyAnswerBody(
    val __REQUEST_TOKEN__: String,
    val answerIds: List<Long>,
)
