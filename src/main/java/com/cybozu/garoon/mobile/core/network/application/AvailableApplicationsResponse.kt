/*
 * Holds the applications list as the server returns it, and converts it into domain
 * AvailableApplication values.
 */
package com.cybozu.garoon.mobile.core.network.application

import com.cybozu.garoon.mobile.core.model.application.AvailableApplication

data class AvailableApplicationsResponse(
    val applications: List<Application>,
) {
    data class Application(
        val code: String,
        val name: String,
    )
}

// Applications whose code is not known are skipped.
internal fun AvailableApplicationsResponse.toAvailableApplications() = applications.mapNotNull {
    val name = it.name
    // A null from Code.from makes this lambda return null, so mapNotNull leaves the entry out; the
    // remaining entries keep their order, and the result may be empty.
    val code = AvailableApplication.Code.from(it.code) ?: return@mapNotNull null
    AvailableApplication(code, name)
}
