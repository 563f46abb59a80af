/*
 * A typed API failure carrying a message, id and type, thrown as an IOException.
 */
package com.cybozu.garoon.mobile.slash.datasource.network

import java.io.IOException

data class SlashApiError(
    override val message: String,
    val id: String,
    val type: SlashErrorType,
) : IOException()
