package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.strings.R

/**
 * Top-level values give every caller the same lambda instance across recompositions, so receiving
 * composables see an unchanged argument.
 */
private val emptyContentLambda: @Composable () -> Unit = {}
private val eventMenuLabelLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.schedule_registry_event_menu_label), modifier = Modifier.padding(horizontal = 14.dp))
}
/**
 * The RowScope receiver lets this fill slots that expect row content.
 */
private val cancelButtonLambda: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.common_dialog_cancel_button_label))
}
