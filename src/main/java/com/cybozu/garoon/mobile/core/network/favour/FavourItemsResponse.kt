/*
 * Turns a paged favour-list response into domain favour users. toFavourUsers keeps hasNext and
 * maps each item through toFavourUser. That function wraps the ID in UserId and passes the name,
 * group and both status flags straight through. It resolves the avatar URL against the environment
 * base only for users who are valid and using the app.
 */
package com.cybozu.garoon.mobile.core.network.favour

import com.cybozu.garoon.mobile.core.domain.resolveOrNull
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.favour.FavourUser
import com.cybozu.garoon.mobile.core.model.favour.FavourUsers
import java.net.URL

data class FavourItemsResponse(val hasNext: Boolean, val items: List<Item>) {
    data class Item(val user: User) {
        data class User(
            val avatarUrl: String?,
            val id: String,
            val isInvalidUser: Boolean,
            val isNotUsingApp: Boolean,
            val name: String,
            val primaryGroupName: String?
        )
    }
}

fun FavourItemsResponse.toFavourUsers(environment: URL?): FavourUsers {
    return FavourUsers(
        hasNext,
        items.map { it.toFavourUser(environment) }
    )
}

fun FavourItemsResponse.Item.toFavourUser(environment: URL?): FavourUser {
    return FavourUser(
        UserId(user.id),
        user.name,
        user.primaryGroupName,
        // 無効なユーザーまたはアプリ未使用のユーザーにはアバターURLを設定しない
        if (user.isInvalidUser || user.isNotUsingApp) {
            null
        } else {
            // A null environment gives a null avatar URL without calling resolveOrNull at all.
            environment?.resolveOrNull(user.avatarUrl)
        },
        user.isInvalidUser,
        user.isNotUsingApp
    )
}
