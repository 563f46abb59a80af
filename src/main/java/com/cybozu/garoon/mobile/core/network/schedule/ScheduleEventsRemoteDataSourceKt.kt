package com.cybozu.garoon.mobile.core.network.schedule

import com.cybozu.garoon.mobile.core.model.schedule.AttendanceStatus
import com.cybozu.garoon.mobile.core.model.schedule.RepeatingEventRange

/**
 * Both mappings are exhaustive whens, so a new enum entry will not compile until it is given a
 * server string.
 */
internal fun RepeatingEventRange.toRangeType(): String =
    when (this) {
        RepeatingEventRange.ThisEventOnly -> "THIS_EVENT_ONLY"
        RepeatingEventRange.OnAndAfterThisEvent -> "ON_AND_AFTER_THIS_EVENT"
        RepeatingEventRange.AllEvents -> "ALL_EVENT"
    }

internal fun AttendanceStatus.toAttendanceStatusQuery(): String =
    when (this) {
        AttendanceStatus.ACCEPTED -> "attendant"
        AttendanceStatus.PENDING -> "unconfirmed"
        AttendanceStatus.DECLINED -> "absent"
    }
