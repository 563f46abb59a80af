/*
 * Wraps a Facility with an availability flag for the selector, exposes its id and name, and hands
 * the same Facility back through toFacility.
 */
package com.cybozu.garoon.mobile.feature.facility_selector

import com.cybozu.garoon.mobile.core.model.schedule.Facility

data class UiFacility(
    private val facility: Facility,
    val available: Boolean
) {
    val id = facility.facilityId
    val name = facility.name

    fun toFacility(): Facility = facility
}

fun Facility.toUiFacility(available: Boolean) = UiFacility(
    facility = this,
    available = available
)
