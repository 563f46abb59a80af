/*
 * Builds each of the three Member variants: user, organization and role. Every builder defaults
 * its id to "1" and its code to "Code", so callers pass distinct ids when they need members to
 * differ. createFakeMentionTarget uses the user builder as its default member.
 */
package com.cybozu.garoon.mobile.core.model.fake

import com.cybozu.garoon.mobile.core.model.OrganizationId
import com.cybozu.garoon.mobile.core.model.RoleId
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.search.Member
import java.net.URL

/**
 * primaryGroupName defaults to null.
 */
fun createFakeMemberUser(
    id: UserId = UserId("1"),
    code: String = "Code",
    name: String = "名前",
    avatarUrl: URL? = null,
    primaryGroupName: String? = null,
    isInvalidUser: Boolean = false
) = Member.User(
    id = id,
    code = code,
    name = name,
    avatarUrl = avatarUrl,
    primaryGroupName = primaryGroupName,
    isInvalidUser = isInvalidUser
)

/**
 * Organization and role members carry only an id, a code and a name. They have no avatar, group or
 * invalid flag.
 */
fun createFakeMemberOrganization(
    id: OrganizationId = OrganizationId("1"),
    code: String = "Code",
    name: String = "組織名"
) = Member.Organization(
    id = id,
    code = code,
    name = name
)

fun createFakeMemberRole(
    id: RoleId = RoleId("1"),
    code: String = "Code",
    name: String = "Role名"
) = Member.Role(
    id = id,
    code = code,
    name = name
)
