/*
 * Declares two clear operations: one for client certificate preferences, one for everything.
 */
package com.cybozu.garoon.mobile.core.domain.repository

interface WebStorageRepository {
    fun clearClientCertPreferences()

    fun clearAll()
}
