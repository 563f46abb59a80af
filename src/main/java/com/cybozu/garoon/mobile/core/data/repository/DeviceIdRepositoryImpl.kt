/*
 * Provides a device identifier taken from the Firebase Installations ID.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.repository.DeviceIdRepository
import com.google.firebase.installations.FirebaseInstallations

import javax.inject.Inject

import kotlinx.coroutines.tasks.await

class DeviceIdRepositoryImpl @Inject constructor() : DeviceIdRepository {
    override suspend fun deviceId(): String {
        // await suspends until the Firebase task completes and rethrows its exception if the task
        // fails.
        return FirebaseInstallations.getInstance().id.await()
    }
}
