/*
 * Maps a throwable to a UI error: GaroonApiError becomes Api, and anything else becomes General.
 */
package com.cybozu.garoon.mobile.feature.bulletin.topic

import com.cybozu.garoon.mobile.core.model.api.GaroonApiError
import com.cybozu.garoon.mobile.core.ui.GaroonUiError

internal fun Throwable.toGaroonUiError(): GaroonUiError =
    when (this) {
        is GaroonApiError -> GaroonUiError.Api(this)
        else -> GaroonUiError.General(this)
    }
