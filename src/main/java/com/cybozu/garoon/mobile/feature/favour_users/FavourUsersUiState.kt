/*
 * Models four states as a sealed hierarchy, so a when over them can be exhaustive; only Success
 * holds FavourUsers and only Error holds a GaroonUiError.
 */
package com.cybozu.garoon.mobile.feature.favour_users

import com.cybozu.garoon.mobile.core.model.favour.FavourUsers
import com.cybozu.garoon.mobile.core.ui.GaroonUiError

internal sealed interface FavourUsersUiState {
    /**
     * Declared on the interface, so callers can read the reaction name in any state without
     * matching on the subtype.
     */
    val reactionName: String

    data class Initial(
        override val reactionName: String,
    ) : FavourUsersUiState

    data class Loading(
        override val reactionName: String,
    ) : FavourUsersUiState

    data class Success(
        override val reactionName: String,
        val favourUsers: FavourUsers,
    ) : FavourUsersUiState

    data class Error(
        override val reactionName: String,
        val garoonUiError: GaroonUiError,
    ) : FavourUsersUiState
}
