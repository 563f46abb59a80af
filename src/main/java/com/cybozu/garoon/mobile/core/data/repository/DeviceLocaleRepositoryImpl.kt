package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.repository.DeviceLocaleRepository
import com.cybozu.garoon.mobile.database.DeviceLocaleLocalDataSource

import java.util.Locale

import javax.inject.Inject

internal class DeviceLocaleRepositoryImpl @Inject constructor(
    private val deviceLocaleLocalDataSource: DeviceLocaleLocalDataSource,
) : DeviceLocaleRepository {
    /**
     * The locale comes from the local data source, not the system default.
     */
    override val deviceLocale: Locale?
        get() = deviceLocaleLocalDataSource.get()
}
