package com.cybozu.garoon.mobile.core.ui

import android.content.Context
import com.cybozu.garoon.mobile.core.model.api.GaroonApiError
import com.cybozu.garoon.mobile.core.model.kintone.KintoneApiError
import com.cybozu.garoon.mobile.strings.R

/**
 * An error as the screens show it: each kind builds its own message from the Context, so the text
 * follows the current locale.
 */
interface GaroonUiError {
    fun errorMessage(context: Context): String

    /**
     * The server's message together with its error code.
     */
    data class Api(val cause: GaroonApiError) : GaroonUiError {
        override fun errorMessage(context: Context): String =
            context.getString(R.string.common_garoon_api_error_message, cause.message, cause.type.code)
    }

    data class KintoneApi(val cause: KintoneApiError) : GaroonUiError {
        override fun errorMessage(context: Context): String =
            context.getString(R.string.common_api_error_message, cause.message, cause.code)
    }

    /**
     * Names only the exception's class; an anonymous class falls back to UnknownException.
     */
    data class General(val cause: Throwable) : GaroonUiError {
        override fun errorMessage(context: Context): String =
            context.getString(R.string.common_general_error_message, cause::class.simpleName ?: "UnknownException")
    }

    data object UnexpectedError : GaroonUiError {
        override fun errorMessage(context: Context): String =
            context.getString(R.string.common_unexpected_error_message)
    }
}

/**
 * API errors keep their kind; any other throwable becomes General with itself as cause.
 */
fun Throwable.toGaroonUiError(): GaroonUiError = when (this) {
    is GaroonApiError -> GaroonUiError.Api(this)
    is KintoneApiError -> GaroonUiError.KintoneApi(this)
    else -> GaroonUiError.General(this)
}
