/*
 * Builds schedule attendees and event members, plus a shared sample attendee list. Builders
 * declared to return Attendee or ScheduleMember hand back the base type.
 * createFakeScheduleEventMemberUser keeps its concrete subtype instead.
 */
package com.cybozu.garoon.mobile.core.model.fake

import com.cybozu.garoon.mobile.core.model.OrganizationId
import com.cybozu.garoon.mobile.core.model.RoleId
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.schedule.AttendanceStatus
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMember
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleMember
import java.net.URL

/**
 * Top-level value, so it is built once and shared by all readers. It holds five attendees with ids
 * 1 to 5: four users and one organization at position four. Only the first attendee has a primary
 * group. The third name repeats a four-character string 100 times, giving 400 characters.
 */
val fakeAttendees = listOf<Attendee>(
    createFakeAttendeeUser(
        userId = UserId("1"),
        displayName = "tako",
        primaryGroupName = "Group1"
    ),
    createFakeAttendeeUser(
        userId = UserId("2"),
        displayName = "ika"
    ),
    createFakeAttendeeUser(
        userId = UserId("3"),
        displayName = "長い名前".repeat(100)
    ),
    createFakeAttendeeOrganization(
        organizationId = OrganizationId("4"),
        displayName = "Organization4"
    ),
    createFakeAttendeeUser(
        userId = UserId("5"),
        displayName = "foo"
    )
)

/**
 * The return type is declared as Attendee so results fit listOf<Attendee>. Callers must cast to
 * reach User fields. attendanceStatus defaults to null.
 */
fun createFakeAttendeeUser(
    userId: UserId = UserId("1"),
    displayName: String = "DisplayName",
    primaryGroupName: String? = null,
    avatarUrl: URL? = null,
    attendanceStatus: AttendanceStatus? = null
): Attendee = Attendee.User(
    userId = userId,
    displayName = displayName,
    primaryGroupName = primaryGroupName,
    avatarUrl = avatarUrl,
    attendanceStatus = attendanceStatus
)

/**
 * The return type is inferred as ScheduleEventMember.User. All status flags default to false and
 * attendanceMessage to null.
 */
fun createFakeScheduleEventMemberUser(
    userId: UserId = UserId("1"),
    displayName: String = "佐藤 太郎",
    primaryGroupName: String? = null,
    avatarUrl: URL? = null,
    isInvalidUser: Boolean = false,
    isNotUsingApp: Boolean = false,
    isConflict: Boolean = false,
    attendanceMessage: String? = null
) = ScheduleEventMember.User(
    userId = userId,
    displayName = displayName,
    primaryGroupName = primaryGroupName,
    avatarUrl = avatarUrl,
    isInvalidUser = isInvalidUser,
    isNotUsingApp = isNotUsingApp,
    isConflict = isConflict,
    attendanceMessage = attendanceMessage
)

/**
 * Like createFakeAttendeeUser, this returns the base Attendee type rather than
 * Attendee.Organization.
 */
fun createFakeAttendeeOrganization(
    organizationId: OrganizationId = OrganizationId("1"),
    displayName: String = "OrganizationName"
): Attendee = Attendee.Organization(
    organizationId = organizationId,
    displayName = displayName
)

/**
 * This returns ScheduleMember, not Attendee, so it cannot be placed in fakeAttendees.
 */
fun createFakeScheduleMemberRole(
    roleId: RoleId = RoleId("1"),
    displayName: String = "RoleName"
): ScheduleMember = ScheduleMember.Role(
    roleId = roleId,
    displayName = displayName
)
