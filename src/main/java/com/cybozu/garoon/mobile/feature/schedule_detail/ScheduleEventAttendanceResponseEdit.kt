/*
 * Pairs an attendance response being edited with the error from the last submit, if there was one.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.schedule.AttendanceStatus
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventAttendanceResponse
import com.cybozu.garoon.mobile.core.ui.GaroonUiError

data class ScheduleEventAttendanceResponseEdit(
    val response: ScheduleEventAttendanceResponse,
    val submitError: GaroonUiError?,
) {
    /**
     * Only a declined status stays declined, and any other status starts the editor as accepted.
     */
    val initialStatus: AttendanceStatus
        get() =
            if (response.status == AttendanceStatus.DECLINED) {
                AttendanceStatus.DECLINED
            } else {
                AttendanceStatus.ACCEPTED
            }
}
