@file:JvmName("UiFacilityKt")

package com.cybozu.garoon.mobile.feature.facility_selector

import com.cybozu.garoon.mobile.core.model.schedule.Facility

/**
 * Availability is not worked out from the Facility; the caller supplies it.
 */
fun Facility.toUiFacility(available: Boolean) = UiFacility(
    facility = this,
    available = available
)
