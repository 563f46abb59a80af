/*
 * Maps any Throwable to a UI error, wrapping GaroonApiError as Api and every other throwable as
 * General.
 */
package com.cybozu.garoon.mobile.feature.schedule_monthly

import com.cybozu.garoon.mobile.core.model.api.GaroonApiError
import com.cybozu.garoon.mobile.core.ui.GaroonUiError

fun Throwable.toGaroonUiError(): GaroonUiError {
    if (this is GaroonApiError) {
        return GaroonUiError.Api(this)
    }
    return GaroonUiError.General(this)
}
