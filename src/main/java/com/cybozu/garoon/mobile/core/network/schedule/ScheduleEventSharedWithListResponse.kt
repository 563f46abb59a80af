/*
 * Maps a paged list of shared-with members into a ScheduleEventWatchers model, carrying the total
 * and hasNext paging values over unchanged. Each member becomes a Role, Organization or User
 * according to its type string, and user avatar paths are resolved against an optional base URL.
 */
package com.cybozu.garoon.mobile.core.network.schedule

import com.cybozu.garoon.mobile.core.domain.resolveOrNull
import com.cybozu.garoon.mobile.core.model.OrganizationId
import com.cybozu.garoon.mobile.core.model.RoleId
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMember
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventWatchers

import java.net.URL

data class ScheduleEventSharedWithListResponse(
    val sharedWith: List<Member>,
    val total: Int,
    val hasNext: Boolean,
) {
    data class Member(
        val type: String,
        val id: String,
        val name: String,
        val primaryGroupName: String?,
        val avatarUrl: String?,
        val isInvalidUser: Boolean?,
        val isNotUsingApp: Boolean?,
    )
}

fun ScheduleEventSharedWithListResponse.toScheduleEventWatchers(baseUrl: URL?): ScheduleEventWatchers =
    ScheduleEventWatchers(
        watchers = sharedWith.map { it.toScheduleEventMember(baseUrl) },
        total = total,
        hasNext = hasNext,
    )

/**
 * Any type other than ROLE or ORGANIZATION, unknown ones included, becomes a User. Only User keeps
 * the primary group name and avatar, and its isConflict is always false and attendanceMessage
 * null.
 */
private fun ScheduleEventSharedWithListResponse.Member.toScheduleEventMember(baseUrl: URL?): ScheduleEventMember =
    when (type) {
        "ROLE" -> ScheduleEventMember.Role(
            roleId = RoleId(id),
            displayName = name,
        )

        "ORGANIZATION" -> ScheduleEventMember.Organization(
            organizationId = OrganizationId(id),
            displayName = name,
        )

        else -> ScheduleEventMember.User(
            userId = UserId(id),
            displayName = name,
            primaryGroupName = primaryGroupName,
            avatarUrl = if (isInvalidUser == true || isNotUsingApp == true || baseUrl == null) {
                // The avatar is dropped for an invalid user, a user not using the app, or a
                // missing base URL; a null flag counts as false here and in the fields below.
                null
            } else {
                baseUrl.resolveOrNull(avatarUrl)
            },
            isInvalidUser = isInvalidUser == true,
            isNotUsingApp = isNotUsingApp == true,
            isConflict = false,
            attendanceMessage = null,
        )
    }
