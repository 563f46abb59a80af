/*
 * Shows the Play Store error message in a snackbar; showSnackbar suspends until the snackbar is
 * dismissed.
 */
package com.cybozu.garoon.mobile.feature.authentication.connection_setting

import androidx.compose.material3.SnackbarHostState

internal suspend fun showPlayStoreErrorSnackbar(
    snackHostState: SnackbarHostState,
    playStoreErrorMessage: String,
) {
    snackHostState.showSnackbar(playStoreErrorMessage)
}
