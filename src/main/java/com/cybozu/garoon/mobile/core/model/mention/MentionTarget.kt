/*
 * A mention target is either a member, possibly flagged deleted, whose name is the member's, or an
 * all-target given its own name.
 */
package com.cybozu.garoon.mobile.core.model.mention

import com.cybozu.garoon.mobile.core.model.search.Member

sealed interface MentionTarget {
    val name: String

    data class OfMember(
        val member: Member,
        val isDeleted: Boolean = false,
    ) : MentionTarget {
        override val name: String get() = this.member.name
    }

    data class All(
        override val name: String,
    ) : MentionTarget
}
