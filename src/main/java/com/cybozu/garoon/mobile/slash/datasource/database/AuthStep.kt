/*
 * Enumerates the stages of sign-in, from connection setup through credential and two-factor checks
 * to Complete.
 */
package com.cybozu.garoon.mobile.slash.datasource.database

enum class AuthStep {
    ConnectionSetting,
    BasicAuth,
    ClientCertificate,
    ClientCertificatePfx,
    UsernamePasswordLogin,
    SAML,
    PasswordReset,
    TwoFactorAuth,
    Complete,
}
