/*
 * Three approval states for a facility's use, including one for when no approval is needed.
 */
package com.cybozu.garoon.mobile.core.model.schedule

enum class FacilityApprovalStatus {
    APPROVED,
    PENDING,
    NOT_REQUIRED
}
