/*
 * Maps each home-screen application entry to the label and the drawable the home screen shows for
 * it. The label is read inside composition because most cases resolve localized strings. The icon
 * lookup is a plain function that takes the theme as an argument and branches on the entry's
 * homeApplication.
 */
package com.cybozu.garoon.mobile.core.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR
import com.cybozu.garoon.mobile.core.model.application.AvailableApplication
import com.cybozu.garoon.mobile.core.model.home.HomeApplication
import com.cybozu.garoon.mobile.core.model.home.HomeAvailableApplication
import com.cybozu.garoon.mobile.strings.R as StringsR

/**
 * Entries that carry their own name return it unchanged, while the four fixed entries take a
 * localized label, which is why this must run inside a composable.
 */
@Composable
fun HomeAvailableApplication.getName() =
    when (this) {
        is HomeAvailableApplication.HasName ->
            this.name

        is HomeAvailableApplication.ScheduleConfirm ->
            stringResource(StringsR.string.home_application_schedule_confirm_button_label)

        is HomeAvailableApplication.PCView ->
            stringResource(StringsR.string.home_application_pcview_button_label)

        is HomeAvailableApplication.EditApplications ->
            stringResource(StringsR.string.home_edit_application_icon_label)

        is HomeAvailableApplication.ScheduleNative ->
            stringResource(StringsR.string.home_schedule_native_icon_label)
    }

/**
 * Chooses by homeApplication rather than by the entry's own subtype, so entries that wrap the same
 * application get the same icon. Only EditApplications depends on isDarkTheme.
 */
fun HomeAvailableApplication.getIconResourceId(isDarkTheme: Boolean) =
    when (this.homeApplication) {
        is HomeApplication.MobileView -> when ((this.homeApplication as HomeApplication.MobileView).code) {
            // Mobile view entries pick their icon by application code; the cast repeats this
            // branch's is check so the code can be read.
            AvailableApplication.Code.Schedule -> DesignSystemR.drawable.app_schedule_32px
            AvailableApplication.Code.Mail -> DesignSystemR.drawable.app_mail_32px
            AvailableApplication.Code.Message -> DesignSystemR.drawable.app_message_32px
            AvailableApplication.Code.Space -> DesignSystemR.drawable.app_space_32px
            AvailableApplication.Code.Workflow -> DesignSystemR.drawable.app_workflow_32px
            AvailableApplication.Code.Report -> DesignSystemR.drawable.app_report_32px
            AvailableApplication.Code.Bulletin -> DesignSystemR.drawable.app_bulletin_32px
            AvailableApplication.Code.Cabinet -> DesignSystemR.drawable.app_file_32px
            AvailableApplication.Code.Memo -> DesignSystemR.drawable.app_memo_32px
            AvailableApplication.Code.PhoneMessage -> DesignSystemR.drawable.app_tel_32px
            AvailableApplication.Code.TimeCard -> DesignSystemR.drawable.app_timecard_32px
            AvailableApplication.Code.Todo -> DesignSystemR.drawable.app_todo_32px
            AvailableApplication.Code.Address -> DesignSystemR.drawable.app_address_32px
            AvailableApplication.Code.Star -> DesignSystemR.drawable.app_favorite_32px
            AvailableApplication.Code.Link -> DesignSystemR.drawable.app_link_32px
            // Notification and Favour use icons drawn at 24px and 20px, unlike the 32px icons of
            // the other codes.
            AvailableApplication.Code.Notification -> DesignSystemR.drawable.notifications_24px
            AvailableApplication.Code.Favour -> DesignSystemR.drawable.sentiment_satisfied_20px
        }

        // Bulletin, ScheduleConfirm and ScheduleNative reuse the icons of the matching mobile view
        // codes.
        HomeApplication.Bulletin -> DesignSystemR.drawable.app_bulletin_32px
        HomeApplication.ScheduleConfirm -> DesignSystemR.drawable.app_schedule_32px
        is HomeApplication.PCView -> DesignSystemR.drawable.app_pcview_32px
        // With isDarkTheme true this gives the _dark variant, otherwise the _light one.
        HomeApplication.EditApplications -> if (isDarkTheme) {
            DesignSystemR.drawable.dashboard_customize_24px_dark
        } else {
            DesignSystemR.drawable.dashboard_customize_24px_light
        }

        HomeApplication.ScheduleNative -> DesignSystemR.drawable.app_schedule_32px
    }
