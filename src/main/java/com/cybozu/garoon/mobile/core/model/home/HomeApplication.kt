package com.cybozu.garoon.mobile.core.model.home

import com.cybozu.garoon.mobile.core.model.application.AvailableApplication
import kotlinx.serialization.Serializable

/**
 * Serialized polymorphically by class name, so renaming or moving a subtype changes the serialized
 * form.
 */
@Serializable
sealed interface HomeApplication {
    @Serializable
    sealed interface HasCode : HomeApplication {
        val code: AvailableApplication.Code
    }

    @Serializable
    data object Bulletin : HasCode {
        override val code = AvailableApplication.Code.Bulletin
    }

    @Serializable
    data object ScheduleNative : HasCode {
        override val code = AvailableApplication.Code.Schedule
    }

    /**
     * Shares the Schedule code with ScheduleNative, so tell these two apart by type, not by code.
     */
    @Serializable
    data object ScheduleConfirm : HasCode {
        override val code = AvailableApplication.Code.Schedule
    }

    @Serializable
    data object EditApplications : HomeApplication

    @Serializable
    data class MobileView(
        override val code: AvailableApplication.Code,
        val path: String
    ) : HasCode

    @Serializable
    data class PCView(val path: String) : HomeApplication
}
