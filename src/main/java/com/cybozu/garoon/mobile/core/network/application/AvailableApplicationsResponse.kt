package com.cybozu.garoon.mobile.core.network.application

/**
 * Raw server list; toAvailableApplications drops entries whose code AvailableApplication.Code.from
 * rejects.
 */
data class AvailableApplicationsResponse(
    val applications: List<Application>,
) {
    data class Application(
        val code: String,
        val name: String,
    )
}
