package com.cybozu.garoon.mobile.feature.schedule.registry

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeRegularScheduleInput
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeTemporaryScheduleInput
import com.cybozu.garoon.mobile.strings.R

/**
 * Content of the button that switches to the half registry dialog.
 */
internal val changeToHalfButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.schedule_registry_change_to_half_button_label),
        style = MaterialTheme.typography.bodyLarge,
    )
}

/**
 * Content of the submit button.
 */
internal val submitButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.schedule_registry_submit_button_label),
        style = MaterialTheme.typography.labelLarge,
    )
}

/**
 * Icon of the close button.
 */
internal val closeButtonIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(com.cybozu.garoon.mobile.core.designsystem.R.drawable.close_24px),
        contentDescription = stringResource(R.string.schedule_confirm_close_button_content_description),
    )
}

// region Previews
/**
 * A normal registry dialog with a regular schedule input.
 */
internal val regularDialog: @Composable () -> Unit = {
    FullRegistryDialog(
        createFakeRegularScheduleInput(),
        emptySet(),
        emptyList(),
        true,
        false,
        {},
    )
}

/**
 * A normal registry dialog with a temporary schedule input.
 */
internal val temporaryDialog: @Composable () -> Unit = {
    FullRegistryDialog(
        createFakeTemporaryScheduleInput(),
        emptySet(),
        emptyList(),
        true,
        false,
        {},
    )
}

/**
 * A registry dialog with a regular schedule input and the second flag enabled.
 */
internal val regularDialogFlagged: @Composable () -> Unit = {
    FullRegistryDialog(
        createFakeRegularScheduleInput(),
        emptySet(),
        emptyList(),
        true,
        true,
        {},
    )
}

/**
 * A regular normal registry dialog with an error.
 */
internal val regularDialogWithError: @Composable () -> Unit = {
    FullRegistryDialog(
        createFakeRegularScheduleInput(),
        emptySet(),
        emptyList(),
        true,
        false,
        {},
        submitError = GaroonUiError.General(Throwable()),
    )
}

/**
 * A registry dialog with a regular schedule input and the first flag disabled.
 */
internal val regularDialogHidden: @Composable () -> Unit = {
    FullRegistryDialog(
        createFakeRegularScheduleInput(),
        emptySet(),
        emptyList(),
        false,
        false,
        {},
    )
}
// endregion
