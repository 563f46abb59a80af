/*
 * Error body returned by the desktop API, which is converted into a domain GaroonApiError.
 */
package com.cybozu.garoon.mobile.core.network.auth

import com.cybozu.garoon.mobile.core.model.api.GaroonApiError
import com.cybozu.garoon.mobile.core.model.api.GaroonErrorType

data class GaroonDesktopApiErrorResponse(
    val success: Boolean,
    val code: String,
    val message: String,
    val cause: String?,
) {
    /**
     * Each code becomes GaroonErrorType.Unhandled carrying the raw code string, and cause becomes
     * the detail.
     */
    fun toGaroonApiError() = GaroonApiError(
        message = message,
        type = GaroonErrorType.Unhandled(code),
        detail = cause
    )
}
