package com.cybozu.garoon.mobile.core.model.auth

import java.io.IOException

/**
 * Subclasses IOException so IOException handlers also catch these; sealed, so exhaustive when
 * needs no else.
 */
sealed class AuthRecoverableError : IOException() {
    /**
     * Indicates that basic authentication is required.
     */
    object BasicAuthenticationRequired : AuthRecoverableError()

    /**
     * Indicates that the client certificate has been updated.
     */
    object ClientCertificateUpdated : AuthRecoverableError()

    /**
     * Indicates that the authentication session has expired.
     */
    object SessionExpired : AuthRecoverableError()
}
