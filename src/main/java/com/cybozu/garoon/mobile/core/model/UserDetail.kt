/*
 * Holds a user's profile details; the group name and avatar URL may be absent.
 */
package com.cybozu.garoon.mobile.core.model

import java.net.URL

data class UserDetail(
    val userId: UserId,
    val name: String,
    val primaryGroupName: String?,
    val avatarUrl: URL?,
)
