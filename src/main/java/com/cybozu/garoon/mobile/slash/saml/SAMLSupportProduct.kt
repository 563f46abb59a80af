/*
 * Each supported product carries the name sent as the mobile login parameter and the secret mixed
 * into the code challenge.
 */
package com.cybozu.garoon.mobile.slash.saml

enum class SAMLSupportProduct(val productName: String, val secretCode: String) {
    Kintone("kintone", "secret"),
    Garoon("garoon", "YOUR_GAROON_SECRET_CODE"),
    Office("office", "secret"),
    Mailwise("mailwise", "secret")
}
