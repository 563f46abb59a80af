/*
 * Declares a synchronous load of an Identity whose result may be null.
 */
package com.cybozu.garoon.mobile.core.domain.repository.auth

interface IdentityRepository {
    fun load(): Identity?
}
