/*
 * Serializable pairing of a reaction name and FavourType, encodable with kotlinx.serialization.
 */
package com.cybozu.garoon.mobile.feature.favour_users

import kotlinx.serialization.Serializable

@Serializable
internal data class FavourUsersRoute(
    val reactionName: String,
    val favourType: FavourType,
)
