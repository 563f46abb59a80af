/*
 * Models the entries that can appear on the home screen as a serializable sealed hierarchy, where
 * variants implementing HasCode are tied to an AvailableApplication.Code and the rest
 * (EditApplications, PCView) are not. applicationId maps each variant to a single character.
 * toHomeAvailableApplication turns a variant into a HomeAvailableApplication using the given list
 * of available applications, returning null when the backing application is missing. Both
 * functions are exhaustive whens over the sealed type, so a new variant needs a branch in each.
 */
package com.cybozu.garoon.mobile.core.model.home

import com.cybozu.garoon.mobile.core.model.application.AvailableApplication
import com.cybozu.garoon.mobile.core.model.application.getName
import kotlinx.serialization.Serializable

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
     * Shares the Schedule code with ScheduleNative, so the code alone cannot tell the two apart;
     * only their type does.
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

/**
 * MobileView branches on its code; the other variants each get a fixed character.
 */
fun HomeApplication.applicationId(): Char = when (this) {
    is HomeApplication.MobileView ->
        when (code) {
            AvailableApplication.Code.Schedule -> 'a'
            AvailableApplication.Code.Bulletin -> 'e'
            AvailableApplication.Code.Mail -> 'b'
            AvailableApplication.Code.Message -> 'c'
            AvailableApplication.Code.Space -> 'd'
            AvailableApplication.Code.Workflow -> 'g'
            AvailableApplication.Code.Report -> 'h'
            AvailableApplication.Code.Cabinet -> 'j'
            AvailableApplication.Code.Memo -> 'k'
            AvailableApplication.Code.PhoneMessage -> 'l'
            AvailableApplication.Code.TimeCard -> 'm'
            AvailableApplication.Code.Todo -> 'n'
            AvailableApplication.Code.Address -> 'o'
            AvailableApplication.Code.Star -> 'p'
            AvailableApplication.Code.Link -> 'q'
            // Notification and Favour both yield '-', so the result is not unique for these codes.
            AvailableApplication.Code.Notification -> '-'
            AvailableApplication.Code.Favour -> '-'
        }

    // The Bulletin object and a MobileView with the Bulletin code both give 'e'.
    HomeApplication.Bulletin -> 'e'
    HomeApplication.ScheduleConfirm -> 'f'
    is HomeApplication.PCView -> 'i'
    HomeApplication.EditApplications -> 'r'
    HomeApplication.ScheduleNative -> 's'
}

fun HomeApplication.toHomeAvailableApplication(
    availableApplications: List<AvailableApplication>
): HomeAvailableApplication? = when (this) {
    is HomeApplication.MobileView -> {
        // The result is null when getName returns null for this code.
        availableApplications.getName(code)?.let {
            HomeAvailableApplication.HasName(it, this)
        }
    }
    is HomeApplication.Bulletin -> {
        availableApplications.getName(code)?.let {
            HomeAvailableApplication.HasName(it, this)
        }
    }
    is HomeApplication.ScheduleConfirm -> {
        // This only checks that some available application has the Schedule code, since this
        // wrapper takes no name.
        val found = availableApplications.any { it.code === code }
        if (found) {
            HomeAvailableApplication.ScheduleConfirm(this)
        } else {
            null
        }
    }
    is HomeApplication.PCView -> {
        // PCView and EditApplications ignore the list, so they never produce null.
        HomeAvailableApplication.PCView(this)
    }
    is HomeApplication.EditApplications -> {
        HomeAvailableApplication.EditApplications
    }
    is HomeApplication.ScheduleNative -> {
        val found = availableApplications.any { it.code === code }
        if (found) {
            HomeAvailableApplication.ScheduleNative(this)
        } else {
            null
        }
    }
}
