package com.cybozu.garoon.mobile.feature.facility_selector

import kotlin.time.Instant

/**
 * The time span the facilities are wanted for; their availability is checked against it.
 */
data class UsageTimeRange(
    val start: Instant,
    val end: Instant,
)
