/*
 * Wraps the Material 3 switch as a themed control and previews it in both states. The caller owns
 * the checked state: taps are only reported through onCheckedChange, and the switch changes only
 * when a new value is passed.
 */
package com.cybozu.garoon.mobile.core.designsystem.component

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme

/**
 * Garoon専用スイッチ
 *
 * この関数は `Switch` Composableに対する薄いラッパーです。
 *
 * @param checked スイッチがオンかオフかを示す状態。
 * @param onCheckedChange スイッチがタップされたときに呼び出されるコールバック。
 */
@Composable
fun GaroonSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // Fixed tag for UI tests; with no modifier parameter exposed, every instance carries this same
    // tag.
    Switch(
        modifier = Modifier.testTag("GaroonSwitch"),
        checked = checked,
        onCheckedChange = onCheckedChange,
        thumbContent = {
            if (checked) {
                // Check icon is drawn on the thumb only when checked, as decoration without a
                // content description; the unchecked thumb stays empty.
                Icon(
                    painter = painterResource(R.drawable.check_16px),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onPrimaryContainer,
                )
            }
        },
    )
}

/**
 * [GaroonSwitch] のプレビュー（チェック済み状態）
 */
@Preview
@Composable
fun GaroonSwitchPreview_Checked() {
    GaroonMobileTheme {
        GaroonSwitch(checked = true, onCheckedChange = {})
    }
}

/**
 * [GaroonSwitch] のプレビュー（未チェック状態）
 */
@Preview
@Composable
fun GaroonSwitchPreview_Unchecked() {
    GaroonMobileTheme {
        GaroonSwitch(checked = false, onCheckedChange = {})
    }
}
