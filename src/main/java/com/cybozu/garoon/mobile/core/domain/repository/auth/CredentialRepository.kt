/*
 * Declares a single suspending clear operation for credentials.
 */
package com.cybozu.garoon.mobile.core.domain.repository.auth

interface CredentialRepository {
    suspend fun clear()
}
