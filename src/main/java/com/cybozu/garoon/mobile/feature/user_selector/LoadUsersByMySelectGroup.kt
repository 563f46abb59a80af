/*
 * Fetches, one after another, the login user as an attendee, the group's users and the schedule
 * settings, and bundles them into the triple that applyMySelectGroupUsers consumes. Any failure in
 * these suspend calls propagates to the caller.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import com.cybozu.garoon.mobile.core.model.MySelectGroup
import com.cybozu.garoon.mobile.core.model.Users
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleSettings
import com.cybozu.garoon.mobile.core.model.schedule.toAttendee

internal suspend fun UserSelectorViewModel.loadUsersByMySelectGroup(
    group: MySelectGroup
): Triple<Attendee, Users, ScheduleSettings> {
    val currentUser = fetchLoginUserDetailUseCase().toAttendee()
    val users = getUsersUseCase(
        mySelectGroup = group,
        accessEvaluateInfo = accessEvaluateInfo,
    )
    val scheduleSettings = scheduleSettingsRepository.fetch()
    return Triple(currentUser, users, scheduleSettings)
}
