package com.cybozu.garoon.mobile.feature.facility_selector

import com.cybozu.garoon.mobile.core.model.api.GaroonApiError
import com.cybozu.garoon.mobile.core.ui.GaroonUiError

/**
 * A GaroonApiError keeps its API-specific wrapper. Any other Throwable becomes General.
 */
internal fun Throwable.toGaroonUiError(): GaroonUiError =
    if (this is GaroonApiError) {
        GaroonUiError.Api(this)
    } else {
        GaroonUiError.General(this)
    }
