/*
 * Declares a synchronous load of BasicAuth whose result may be null.
 */
package com.cybozu.garoon.mobile.core.domain.repository.auth

interface BasicAuthRepository {
    fun load(): BasicAuth?
}
