package com.cybozu.garoon.mobile.core.model.fake

import com.cybozu.garoon.mobile.core.model.schedule.FacilityApprovalStatus
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventFacility

/**
 * Creates a fake [ScheduleEventFacility] instance for testing.
 */
fun createFakeScheduleEventFacility(name: String = "会議室A", approvalStatus: FacilityApprovalStatus = FacilityApprovalStatus.NOT_REQUIRED) = ScheduleEventFacility(
    name = name,
    approvalStatus = approvalStatus,
)
