/*
 * Wraps an API error code and message in an IOException subclass.
 */
package com.cybozu.garoon.mobile.core.model.kintone

import java.io.IOException

data class KintoneApiError(
    val code: String,
    override val message: String,
) : IOException()
