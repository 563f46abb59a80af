package com.cybozu.garoon.mobile.core.designsystem.component

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.core.designsystem.R

@Composable
fun LogoutConfirmDialog(
    onConfirmClick: () -> Unit,
    onDismissClick: () -> Unit,
) {
    // Back press and tapping outside call onDismissClick, the same as the dismiss button.
    // AlertDialog never hides itself, so the caller must stop showing it in both callbacks.
    AlertDialog(
        onDismissRequest = onDismissClick,
        confirmButton = {
            TextButton(
                onClick = onConfirmClick,
                content = {
                    Text(text = stringResource(R.string.logout_confirm_text))
                },
            )
        },
        dismissButton = {
            TextButton(
                onClick = onDismissClick,
                content = {
                    Text(text = stringResource(R.string.logout_dismiss_text))
                },
            )
        },
        icon = {
            Icon(
                painter = painterResource(R.drawable.door_open_fill_24px),
                contentDescription = null,
            )
        },
        title = {
            Text(text = stringResource(R.string.logout_heading_text))
        },
        text = {
            Text(text = stringResource(R.string.logout_text))
        },
    )
}
