package com.cybozu.garoon.mobile.core.network.kintone

import com.cybozu.garoon.mobile.core.model.kintone.KintoneApiError

/**
 * Error body of the kintone REST API; a body without code or message does not parse as one.
 */
internal data class KintoneErrorResponse(
    val code: String,
    val message: String,
) {
    fun toKintoneApiError() = KintoneApiError(
        code = code,
        message = message,
    )
}
