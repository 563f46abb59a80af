package com.cybozu.garoon.mobile.core.model.fake

import com.cybozu.garoon.mobile.core.model.UserDetail
import com.cybozu.garoon.mobile.core.model.UserId

/**
 * primaryGroupName and avatarUrl are always null and cannot be overridden here.
 */
fun createFakeUserDetail(
    userId: UserId = UserId("1"),
    name: String = "test",
) = UserDetail(
    userId = userId,
    name = name,
    primaryGroupName = null,
    avatarUrl = null,
)
