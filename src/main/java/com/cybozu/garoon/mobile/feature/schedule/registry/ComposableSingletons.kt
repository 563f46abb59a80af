/*
 * Holds composable lambdas as properties of one shared object: a preview that shows
 * EventMenuSelectionDialog with three sample event menus (the second also passed as the selected
 * one), a cancel label and a padded title read from string resources, and a confirm slot that
 * draws nothing.
 */
package com.cybozu.garoon.mobile.feature.schedule.registry

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cybozu.garoon.mobile.core.model.fake.FakeEventMenuColors
import com.cybozu.garoon.mobile.core.model.fake.createFakeEventMenu
import com.cybozu.garoon.mobile.strings.R

/**
 * Each property is built once, when the object is first accessed, and every later read returns
 * that same lambda instance.
 */
internal object ComposableSingletonsEventMenuSelectionDialogKt {
    // Preview content with sample event menus
    val dialogPreview: @Composable () -> Unit = {
        EventMenuSelectionDialog(
            eventMenus = listOf(createFakeEventMenu(0, "休み", FakeEventMenuColors.red), createFakeEventMenu(1, "会議", FakeEventMenuColors.blue), createFakeEventMenu(2, "色なし予定メニュー")),
            selectedEventMenu = createFakeEventMenu(1, "会議", FakeEventMenuColors.blue),
        )
    }
    /**
     * The RowScope receiver means this lambda can only be called from a Row-scoped slot.
     */
    val cancelButtonText: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.common_dialog_cancel_button_label))
    }
    /**
     * The 14 dp horizontal padding applies to the title text only.
     */
    val dialogTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.schedule_registry_event_menu_label),
            modifier = Modifier.padding(horizontal = 14.dp),
        )
    }
    val emptyConfirmButton: @Composable () -> Unit = {
        // No content
    }
}
