/*
 * Wraps a member in MentionTarget.OfMember. By default the member is a fresh
 * createFakeMemberUser() result and the target is not deleted.
 */
package com.cybozu.garoon.mobile.core.model.fake

import com.cybozu.garoon.mobile.core.model.mention.MentionTarget
import com.cybozu.garoon.mobile.core.model.search.Member

fun createFakeMentionTarget(
    member: Member = createFakeMemberUser(),
    isDeleted: Boolean = false
) = MentionTarget.OfMember(
    member = member,
    isDeleted = isDeleted
)
