/*
 * Serializable reply of an attendee to an event: no reply yet, accepted or declined.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import kotlinx.serialization.Serializable

@Serializable
enum class AttendanceStatus {
    /** 未回答 */
    PENDING,

    /** 出席 */
    ACCEPTED,

    /** 欠席 */
    DECLINED,
}
