package com.cybozu.garoon.mobile.core.network.favour

data class FavourItemsResponse(val hasNext: Boolean, val items: List<Item>) {
    data class Item(val user: User) {
        /**
         * Only avatarUrl and primaryGroupName may be null; toFavourUser copies the rest straight
         * into FavourUser.
         */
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
