@file:JvmName("AvailableApplicationsResponseKt")

package com.cybozu.garoon.mobile.core.network.application

import com.cybozu.garoon.mobile.core.model.application.AvailableApplication

// Applications whose code is not known are skipped.
internal fun AvailableApplicationsResponse.toAvailableApplications() = applications.mapNotNull {
    val name = it.name
    // A null from Code.from drops only this element; the rest keep their order.
    val code = AvailableApplication.Code.from(it.code) ?: return@mapNotNull null
    AvailableApplication(code, name)
}
