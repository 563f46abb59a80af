/*
 * Turns a loaded my-select-group result into the UI state's selectable options: group users become
 * attendees, and an organization option may precede them depending on the screen's purpose and
 * schedule settings.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import com.cybozu.garoon.mobile.core.model.MySelectGroup
import com.cybozu.garoon.mobile.core.model.Users
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleSettings
import com.cybozu.garoon.mobile.core.model.schedule.toAttendees
import kotlinx.coroutines.flow.update

internal fun UserSelectorViewModel.applyMySelectGroupUsers(
    triple: Triple<Attendee, Users, ScheduleSettings>,
    group: MySelectGroup
) {
    val (currentUser, users, scheduleSettings) = triple
    // Use the login user's own attendee in place of its entry in the group
    val newMembers = users.users.toAttendees().map { item ->
        if (item.id == currentUser.id) currentUser else item
    }
    _uiState.update { current ->
        val newOptions = buildSet {
            // The organization itself is offered first when the settings allow it for this purpose
            if (group is MySelectGroup.Organization && when (current.purpose.isSharedWith) {
                    true -> scheduleSettings.allowOrgRoleAsSharedWith
                    else -> scheduleSettings.showOrganizationAppointments &&
                            users.canAccessOrganization == true
                }) {
                add(
                    Attendee.Organization(
                        organizationId = group.id,
                        displayName = group.label
                    )
                )
            }
            // buildSet keeps insertion order, so adding members after the organization keeps it
            // first.
            addAll(newMembers)
        }
        current.toSuccess(newOptions)
    }
}
