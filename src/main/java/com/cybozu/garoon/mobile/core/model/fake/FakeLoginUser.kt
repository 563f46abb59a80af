/*
 * Builds a LoginUser whose id defaults to "1" and whose name defaults to "test".
 */
package com.cybozu.garoon.mobile.core.model.fake

import com.cybozu.garoon.mobile.core.model.LoginUser
import com.cybozu.garoon.mobile.core.model.UserId

fun createFakeLoginUser(
    userId: UserId = UserId("1"),
    name: String = "test"
) = LoginUser(
    userId = userId,
    name = name
)
