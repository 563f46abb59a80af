/*
 * Reset failure carrying an id, message and type, thrown as an IOException.
 */
package com.cybozu.garoon.mobile.slash.password_reset

import java.io.IOException

data class ResettingError(
    val id: String,
    override val message: String,
    val type: ResettingErrorType
) : IOException() {
}
