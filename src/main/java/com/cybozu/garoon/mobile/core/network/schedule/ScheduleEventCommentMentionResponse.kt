package com.cybozu.garoon.mobile.core.network.schedule

import com.cybozu.garoon.mobile.core.model.OrganizationId
import com.cybozu.garoon.mobile.core.model.RoleId
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.mention.MentionTarget
import com.cybozu.garoon.mobile.core.model.search.Member

/**
 * type decides which MentionTarget is built; id, code and name fill it.
 */
data class ScheduleEventCommentMentionResponse(
    val id: String,
    val type: String,
    val code: String,
    val name: String,
    val isDeleted: Boolean
)

// Unknown mention types map to null.
fun ScheduleEventCommentMentionResponse.toMentionTarget(): MentionTarget? {
    // type must match one of these strings exactly, case included. ALL keeps only name, ignoring
    // id, code and isDeleted. USER members are built with no avatar or group, and a deleted user
    // counts as invalid. GROUP maps to an Organization member.
    return when (type) {
        "ALL" -> MentionTarget.All(name = name)
        "USER" -> MentionTarget.OfMember(
            member = Member.User(
                id = UserId(id),
                code = code,
                name = name,
                avatarUrl = null,
                primaryGroupName = null,
                isInvalidUser = isDeleted
            ),
            isDeleted = isDeleted
        )
        "GROUP" -> MentionTarget.OfMember(
            member = Member.Organization(
                id = OrganizationId(id),
                code = code,
                name = name
            ),
            isDeleted = isDeleted
        )
        "STATIC_ROLE" -> MentionTarget.OfMember(
            member = Member.Role(
                id = RoleId(id),
                code = code,
                name = name
            ),
            isDeleted = isDeleted
        )
        else -> null
    }
}
