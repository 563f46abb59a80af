/*
 * Supplies a device id string through one suspending call.
 */
package com.cybozu.garoon.mobile.core.domain.repository

public interface DeviceIdRepository {
    public suspend fun deviceId(): String
}
