/*
 * Provides the OK and Cancel label content for a date picker's dialog buttons, using the shared
 * common dialog string resources.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cybozu.garoon.mobile.strings.R

object ScheduleDatePickerComposables {

    /**
     * The RowScope receiver matches the content slot type of Material 3 buttons, so these lambdas
     * can be passed straight in as button content.
     */
    val okButtonTextLambda: (@Composable RowScope.() -> Unit) = {
        Text(text = stringResource(R.string.common_dialog_ok_button_label))
    }

    val cancelButtonTextLambda: (@Composable RowScope.() -> Unit) = {
        Text(text = stringResource(R.string.common_dialog_cancel_button_label))
    }
}
