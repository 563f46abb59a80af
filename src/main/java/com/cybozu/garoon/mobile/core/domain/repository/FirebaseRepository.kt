/*
 * Declares a single suspend call that returns the device key as a string.
 */
package com.cybozu.garoon.mobile.core.domain.repository

interface FirebaseRepository {
    suspend fun getDeviceKey(): String
}
