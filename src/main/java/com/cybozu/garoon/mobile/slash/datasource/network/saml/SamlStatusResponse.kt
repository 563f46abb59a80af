/*
 * Reply to status, where result.enabled reports whether SAML is on.
 */
package com.cybozu.garoon.mobile.slash.datasource.network.saml

data class SamlStatusResponse(
    val success: Boolean,
    val result: Result
) {
    data class Result(
        val enabled: Boolean
    )
}
