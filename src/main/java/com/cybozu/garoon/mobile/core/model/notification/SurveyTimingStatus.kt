/*
 * Models a survey's timing as one of three serializable states: not yet set, closed, or set to a
 * given moment.
 */
package com.cybozu.garoon.mobile.core.model.notification

import kotlinx.serialization.Serializable
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@Serializable
sealed interface SurveyTimingStatus {

    @Serializable
    data object Init : SurveyTimingStatus

    @Serializable
    data object Closed : SurveyTimingStatus
    
    @Serializable
    @ConsistentCopyVisibility
    data class Configured private constructor(private val _timing: Long) : SurveyTimingStatus {
        constructor(timing: Instant) : this(timing.toEpochMilliseconds())

        @OptIn(ExperimentalTime::class)
        val timing: Instant
            get() = Instant.fromEpochMilliseconds(_timing)
    }
}
