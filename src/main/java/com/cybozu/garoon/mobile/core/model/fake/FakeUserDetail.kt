package com.cybozu.garoon.mobile.core.model.fake

import com.cybozu.garoon.mobile.core.model.UserDetail
import com.cybozu.garoon.mobile.core.model.UserId

/**
 * photoUrl and space are always null and cannot be overridden here.
 */
fun createFakeUserDetail(
    userId: UserId = UserId("1"),
    name: String = "test",
) = UserDetail(
    userId = userId,
    name = name,
    photoUrl = null,
    space = null,
)
