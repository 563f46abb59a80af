/*
 * Loads, in sequence, the login user as an attendee, a role's users as attendees and the
 * allowOrgRoleAsSharedWith setting, returning them as a triple.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.toAttendee
import com.cybozu.garoon.mobile.core.model.schedule.toAttendees

internal suspend fun UserSelectorViewModel.loadUsersByRole(role: SelectedRole): Triple<Attendee, Set<Attendee>, Boolean> {
    val currentUser = fetchLoginUserDetailUseCase().toAttendee()
    val users = userRepository.getUsers(
        roleId = role.id,
        offset = 0,
        limit = -1,
        accessEvaluateInfo = accessEvaluateInfo
    )
    val newMembers = users.users.toAttendees()
    val scheduleSettings = scheduleSettingsRepository.fetch()
    // Only this one flag is kept; the rest of the fetched settings is dropped.
    val allowOrgRoleAsSharedWith = scheduleSettings.allowOrgRoleAsSharedWith
    return Triple(currentUser, newMembers, allowOrgRoleAsSharedWith)
}
