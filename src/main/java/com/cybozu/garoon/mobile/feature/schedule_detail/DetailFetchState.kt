/*
 * Represents loading an event detail as in progress, succeeded with its UI detail, or failed with
 * a UI error.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.ui.GaroonUiError

sealed interface DetailFetchState {
    data object Loading : DetailFetchState
    data class Success(val uiDetail: UiScheduleEventDetail) : DetailFetchState
    data class Error(val error: GaroonUiError) : DetailFetchState
}
