/*
 * Wraps a GaroonInputDomain with an edit flag; fqdn is recomputed on every read, while the other
 * values are fixed at construction.
 */
package com.cybozu.garoon.mobile.feature.authentication.connection_setting

data class ConnectionSettingInput(
    val inputDomain: GaroonInputDomain,
    val canEditDomain: Boolean,
) {
    val inputValue = inputDomain.value
    /**
     * False for empty or whitespace-only text, e.g. "  ".
     */
    val enabledInput: Boolean = inputDomain.value.isNotBlank()

    // Determine FQDN Input Mode
    val isFQDNMode: Boolean = inputDomain.isFQDN

    // Get FQDN
    val fqdn: String
        get() = inputDomain.createFQDN()

    companion object {
        val Empty =
            ConnectionSettingInput(
                inputDomain = GaroonInputDomain("", false),
                canEditDomain = true,
            )
    }
}
