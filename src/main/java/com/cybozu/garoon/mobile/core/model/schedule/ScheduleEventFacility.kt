package com.cybozu.garoon.mobile.core.model.schedule

/**
 * 設備
 *
 * @param name 名前
 * @param approvalStatus 申請状態
 */
data class ScheduleEventFacility(
    val name: String,
    val approvalStatus: FacilityApprovalStatus,
)
