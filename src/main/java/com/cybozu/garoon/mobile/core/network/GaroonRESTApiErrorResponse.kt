/*
 * Moshi model of a REST API error body. toGaroonApiError maps the error code onto a
 * GaroonApiError, keeps the message, and uses cause as the detail.
 */
package com.cybozu.garoon.mobile.core.network

import com.cybozu.garoon.mobile.core.model.api.GaroonApiError
import com.cybozu.garoon.mobile.core.model.api.GaroonErrorType

@Suppress("ConstructorParameterNaming")
data class GaroonRESTApiErrorResponse(
    val error: Error,
) {
    data class Error(
        val errorCode: String,
        val message: String,
        val cause: String?,
    )

    fun toGaroonApiError(): GaroonApiError = GaroonApiError(
        message = error.message,
        type = if (error.errorCode == GaroonErrorType.UnavailableTimeZone.code) {
            GaroonErrorType.UnavailableTimeZone
        } else if (error.errorCode == GaroonErrorType.UnavailableApplication.code) {
            GaroonErrorType.UnavailableApplication
        } else if (error.errorCode == GaroonErrorType.DeletedBulletinTopic.code) {
            GaroonErrorType.DeletedBulletinTopic
        } else {
            GaroonErrorType.Unhandled(error.errorCode)
        },
        detail = error.cause,
    )
}
