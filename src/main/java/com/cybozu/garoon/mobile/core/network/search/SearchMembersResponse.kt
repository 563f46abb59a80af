/*
 * Models the member-search JSON reply and maps it onto the domain Member types. toMembers walks
 * the raw list and keeps only the entries the private mapper accepts. The mapper picks a subtype
 * from the type string, wraps the id in the matching id class and, for users, resolves the avatar
 * path against the base URL.
 */
package com.cybozu.garoon.mobile.core.network.search

import com.cybozu.garoon.mobile.core.domain.resolveOrNull
import com.cybozu.garoon.mobile.core.model.OrganizationId
import com.cybozu.garoon.mobile.core.model.RoleId
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.search.Member
import java.net.URL

data class SearchMembersResponse(
    val members: List<Member>,
) {
    data class Member(
        val type: String,
        val id: String,
        val code: String,
        val name: String,
        val avatarUrl: String?,
        val primaryGroupName: String?,
        val isInvalidUser: Boolean?,
    )
}

fun SearchMembersResponse.toMembers(baseUrl: URL?): List<Member> {
    return this.members.mapNotNull { member ->
        member.toMember(baseUrl)
    }
}

private fun SearchMembersResponse.Member.toMember(baseUrl: URL?): Member? {
    // Only USER, GROUP and STATIC_ROLE are mapped. Any other type yields null, so toMembers drops
    // it. A null baseUrl leaves a user's avatarUrl null, and a missing isInvalidUser counts as
    // false.
    return when (this.type) {
        "USER" -> Member.User(
            id = UserId(this.id),
            name = this.name,
            avatarUrl = baseUrl?.resolveOrNull(this.avatarUrl),
            primaryGroupName = this.primaryGroupName,
            isInvalidUser = this.isInvalidUser ?: false,
            code = this.code,
        )

        "GROUP" -> Member.Organization(
            id = OrganizationId(this.id),
            name = this.name,
            code = this.code,
        )

        "STATIC_ROLE" -> Member.Role(
            id = RoleId(this.id),
            name = this.name,
            code = this.code,
        )

        else -> null
    }
}
