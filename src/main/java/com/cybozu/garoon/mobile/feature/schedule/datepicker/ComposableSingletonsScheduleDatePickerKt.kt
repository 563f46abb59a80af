/*
 * Holds the date picker's confirm and dismiss button labels as composable lambdas, each showing a
 * Text with a shared dialog string resource, so callers can pass them straight into a button's
 * content slot.
 */
package com.cybozu.garoon.mobile.feature.schedule.datepicker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.strings.R

@Suppress("ktlint:standard:property-naming")
object ComposableSingletonsScheduleDatePickerKt {
    // Content of the confirm button
    internal val okButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.common_dialog_ok_button_label),
        )
    }

    // Content of the dismiss button
    internal val cancelButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.common_dialog_cancel_button_label),
        )
    }
}
