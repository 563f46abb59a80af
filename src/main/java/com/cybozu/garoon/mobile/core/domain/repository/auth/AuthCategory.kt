/*
 * Lists the authentication categories, each carrying a lowercase snake-case valueName string.
 */
package com.cybozu.garoon.mobile.core.domain.repository.auth

enum class AuthCategory(val valueName: String) {
    Direct("direct"),
    DirectBasic("direct_basic"),
    SecureAccess("secure_access"),
    Saml("saml"),
    SamlBasic("saml_basic"),
}
