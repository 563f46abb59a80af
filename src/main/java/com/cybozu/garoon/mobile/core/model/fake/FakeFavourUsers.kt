/*
 * Builds a FavourUser with every flag off by default.
 */
package com.cybozu.garoon.mobile.core.model.fake

import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.favour.FavourUser
import java.net.URL

/**
 * Unlike createFakeMemberUser, primaryGroupName defaults to a non-null string here, so pass null
 * explicitly to test the missing-group case.
 */
fun createFakeFavourUser(
    id: UserId = UserId("1"),
    name: String = "name",
    primaryGroupName: String? = "primary group name",
    avatarUrl: URL? = null,
    isInvalidUser: Boolean = false,
    isNotUsingApp: Boolean = false
) = FavourUser(
    id = id,
    name = name,
    primaryGroupName = primaryGroupName,
    avatarUrl = avatarUrl,
    isInvalidUser = isInvalidUser,
    isNotUsingApp = isNotUsingApp
)
