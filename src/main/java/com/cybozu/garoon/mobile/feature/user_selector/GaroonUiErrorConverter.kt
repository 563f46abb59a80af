/*
 * Maps any Throwable to a UI error: GaroonApiError becomes the Api variant, and anything else is
 * wrapped as General.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import com.cybozu.garoon.mobile.core.model.api.GaroonApiError
import com.cybozu.garoon.mobile.core.ui.GaroonUiError

fun Throwable.toGaroonUiError(): GaroonUiError = when (this) {
    is GaroonApiError -> GaroonUiError.Api(this)
    else -> GaroonUiError.General(cause = this)
}
