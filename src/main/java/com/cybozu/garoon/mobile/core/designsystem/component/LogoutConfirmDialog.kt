/*
 * Asks the user to confirm logging out in a Material 3 alert dialog with a warning icon, a title,
 * a description and two text buttons. The confirm button calls `onConfirmClick`. The cancel button
 * and any dismiss request, such as a back press or an outside tap, both call `onDismissClick`. The
 * dialog stays on screen until the caller stops composing it.
 */
package com.cybozu.garoon.mobile.core.designsystem.component

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.strings.R as StringsR

@Composable
fun LogoutConfirmDialog(
    onConfirmClick: () -> Unit,
    onDismissClick: () -> Unit,
) {
    // Button and text labels come from the shared strings module, and the icon comes from this
    // module's drawables. The icon is decorative, so its content description is null.
    AlertDialog(
        onDismissRequest = onDismissClick,
        confirmButton = {
            TextButton(
                onClick = onConfirmClick,
                content = {
                    Text(text = stringResource(StringsR.string.logout_dialog_confirm_button_label))
                },
            )
        },
        dismissButton = {
            TextButton(
                onClick = onDismissClick,
                content = {
                    Text(text = stringResource(StringsR.string.common_dialog_cancel_button_label))
                },
            )
        },
        icon = {
            Icon(
                painter = painterResource(R.drawable.warning_24px),
                contentDescription = null,
            )
        },
        title = {
            Text(text = stringResource(StringsR.string.logout_dialog_title_label))
        },
        text = {
            Text(text = stringResource(StringsR.string.logout_dialog_description_label))
        },
    )
}
