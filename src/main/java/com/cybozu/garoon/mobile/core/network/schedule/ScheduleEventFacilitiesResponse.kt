/*
 * Converts a paged facilities response into domain facilities: each facility is mapped one by one,
 * and its raw approval status string becomes an enum, while total and hasNext pass through
 * unchanged.
 */
package com.cybozu.garoon.mobile.core.network.schedule

import com.cybozu.garoon.mobile.core.model.schedule.FacilityApprovalStatus
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventFacilities
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventFacility

data class ScheduleEventFacilitiesResponse(
    val total: Int,
    val hasNext: Boolean,
    val facilities: List<Facility>,
) {
    data class Facility(
        val name: String,
        val approvalStatus: String?,
    )
}

fun ScheduleEventFacilitiesResponse.toScheduleEventFacilities(): ScheduleEventFacilities =
    ScheduleEventFacilities(
        facilities = facilities.map { it.toScheduleEventFacility() },
        total = total,
        hasNext = hasNext,
    )

private fun ScheduleEventFacilitiesResponse.Facility.toScheduleEventFacility(): ScheduleEventFacility =
    ScheduleEventFacility(
        name = name,
        approvalStatus = approvalStatus.toFacilityApprovalStatus(),
    )

/**
 * Only the two exact strings are recognized, and IN_PROGRESS is reported as PENDING; null, any
 * other value and case variants all fall to NOT_REQUIRED.
 */
private fun String?.toFacilityApprovalStatus(): FacilityApprovalStatus =
    when (this) {
        "APPROVED" -> FacilityApprovalStatus.APPROVED
        "IN_PROGRESS" -> FacilityApprovalStatus.PENDING
        else -> FacilityApprovalStatus.NOT_REQUIRED
    }
