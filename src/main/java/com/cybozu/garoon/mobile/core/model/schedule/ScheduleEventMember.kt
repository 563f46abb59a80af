/*
 * Models the members of a schedule event as a closed set: users and organizations, which are
 * attendees, and roles, which are not. Every member exposes a display name, and code can match on
 * the variant with an exhaustive when.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import com.cybozu.garoon.mobile.core.model.OrganizationId
import com.cybozu.garoon.mobile.core.model.RoleId
import com.cybozu.garoon.mobile.core.model.UserId
import java.net.URL

sealed interface ScheduleEventMember {
    val displayName: String

    /**
     * Only this variant carries per-person details: group name, avatar, three status flags and an
     * optional attendance message.
     */
    data class User(
        val userId: UserId,
        override val displayName: String,
        val primaryGroupName: String?,
        val avatarUrl: URL?,
        val isInvalidUser: Boolean,
        val isNotUsingApp: Boolean,
        val isConflict: Boolean,
        val attendanceMessage: String?
    ) : Attendee

    data class Organization(
        val organizationId: OrganizationId,
        override val displayName: String
    ) : Attendee

    data class Role(
        val roleId: RoleId,
        override val displayName: String,
    ) : ScheduleEventMember

    /**
     * Only User and Organization implement Attendee; Role extends ScheduleEventMember directly, so it
     * is never one.
     */
    sealed interface Attendee : ScheduleEventMember
}
