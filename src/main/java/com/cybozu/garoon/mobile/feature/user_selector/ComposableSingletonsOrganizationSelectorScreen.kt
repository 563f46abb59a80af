/*
 * Provides the close icon and the apply-button label for the organization selector. Each is a
 * property of an object, so it is created once on first access and every caller gets the same
 * lambda instance rather than a new one on each composition.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR
import com.cybozu.garoon.mobile.strings.R as StringsR

object ComposableSingletonsOrganizationSelectorScreenKt {
    internal val closeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DesignSystemR.drawable.close_24px),
            contentDescription = stringResource(StringsR.string.selector_close_button_content_description)
        )
    }
    /**
     * The RowScope receiver lets this be passed where content runs inside a Row, such as a
     * Material button's content slot. The label itself uses nothing from that scope.
     */
    internal val applyButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringsR.string.selector_apply_button_label),
            style = MaterialTheme.typography.labelLarge
        )
    }
}
