package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.ui.GaroonUiError

/**
 * No loading state here, only a finished result: fields or an error.
 */
sealed interface KintoneFieldsUiState {
    data class Success(val fields: List<UiKintoneField>) : KintoneFieldsUiState
    data class Error(val error: GaroonUiError) : KintoneFieldsUiState
}
