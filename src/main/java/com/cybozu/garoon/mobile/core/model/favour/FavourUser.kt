/*
 * Describes one user in a favour list: id, name, optional group name and avatar URL, plus two
 * status flags.
 */
package com.cybozu.garoon.mobile.core.model.favour

import com.cybozu.garoon.mobile.core.model.UserId
import java.net.URL

data class FavourUser(
    val id: UserId,
    val name: String,
    val primaryGroupName: String?,
    val avatarUrl: URL?,
    val isInvalidUser: Boolean,
    val isNotUsingApp: Boolean,
)
