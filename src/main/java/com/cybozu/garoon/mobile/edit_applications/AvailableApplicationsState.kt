/*
 * Models loading of available applications as exactly one of three states: in progress, a loaded
 * list, or a failure carrying its cause.
 */
package com.cybozu.garoon.mobile.edit_applications

import com.cybozu.garoon.mobile.core.model.application.AvailableApplication

internal sealed interface AvailableApplicationsState {
    data object Loading : AvailableApplicationsState
    data class Success(
        val availableApplications: List<AvailableApplication>
    ) : AvailableApplicationsState
    data class Error(
        val cause: Throwable
    ) : AvailableApplicationsState
}
