/*
 * Available applications both as a Flow and as a one-shot suspending get;
 * updateAvailableApplications refreshes them, and clear also suspends.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import com.cybozu.garoon.mobile.core.model.application.AvailableApplication

import kotlinx.coroutines.flow.Flow

public interface AvailableApplicationRepository {
    public val availableApplications: Flow<List<AvailableApplication>>
    public suspend fun clear()
    public suspend fun updateAvailableApplications()
    public suspend fun getAvailableApplications(): List<AvailableApplication>
}
