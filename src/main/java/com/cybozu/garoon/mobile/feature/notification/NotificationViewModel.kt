package com.cybozu.garoon.mobile.feature.notification

import com.cybozu.garoon.mobile.core.model.api.GaroonApiError
import com.cybozu.garoon.mobile.core.ui.GaroonUiError

fun Throwable.toGaroonUiError(): GaroonUiError =
    if (this is GaroonApiError) {
        GaroonUiError.Api(this)
    } else {
        GaroonUiError.General(this)
    }
