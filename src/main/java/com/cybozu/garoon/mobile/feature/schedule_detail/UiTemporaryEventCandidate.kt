/*
 * Pairs a temporary event candidate with its preformatted date-time range text.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.schedule.TemporaryEvent

data class UiTemporaryEventCandidate(
    val candidate: TemporaryEvent.TemporaryEventCandidate,
    val dateTimeText: String,
)
