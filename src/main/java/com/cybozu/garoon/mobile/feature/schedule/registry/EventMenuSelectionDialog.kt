/*
 * Shows a dialog for choosing a schedule event menu, or none, from a given list.
 * EventMenuSelectionDialog builds a fixed "no event menu" row followed by one EventMenuItem row
 * per menu. Each row has a color swatch, a label and a radio button. The dialog holds no state of
 * its own: it reads the current choice from selectedEventMenu and reports taps and cancels only
 * through its callbacks.
 */
package com.cybozu.garoon.mobile.feature.schedule.registry

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenu
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenuColor
import com.cybozu.garoon.mobile.strings.R

@Composable
fun EventMenuSelectionDialog(
    eventMenus: List<ScheduleEventMenu>,
    selectedEventMenu: ScheduleEventMenu?,
    onCancel: () -> Unit = {},
    onEventMenuSelect: (ScheduleEventMenu?) -> Unit = {},
) {
    // Because nothing is remembered here, the caller owns whether the dialog is visible and which
    // menu is chosen. Selecting a row does not close the dialog; the caller must do that in
    // onEventMenuSelect. confirmButton is empty because tapping a row is itself the choice.
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = { },
        dismissButton = {
            TextButton(onClick = onCancel) {
                Text(text = stringResource(R.string.common_dialog_cancel_button_label))
            }
        },
        title = {
            Text(text = stringResource(R.string.schedule_registry_event_menu_label))
        },
        text = {
            LazyColumn {
                // This first row stands for "no event menu". It reports null and is shown as
                // selected when selectedEventMenu is null. Color(0) is an ARGB value of zero, so
                // its swatch is fully transparent.
                item {
                    EventMenuItem(
                        title = stringResource(R.string.schedule_registry_no_event_menu_label),
                        eventMenuColor = Color(0),
                        selected = selectedEventMenu == null,
                        onClick = { onEventMenuSelect(null) },
                    )
                }
                // A row is shown as selected when its menu equals selectedEventMenu under ==. Any
                // equal entries in the list would all show as selected.
                items(eventMenus) { eventMenu ->
                    EventMenuItem(
                        title = eventMenu.label,
                        eventMenuColor = Color(eventMenu.color),
                        selected = selectedEventMenu == eventMenu,
                        onClick = { onEventMenuSelect(eventMenu) },
                    )
                }
            }
        },
    )
}

@Composable
private fun EventMenuItem(
    title: String,
    eventMenuColor: Color,
    selected: Boolean,
    onClick: () -> Unit = {},
) {
    // The row and its radio button share one onClick, so tapping either selects the same menu.
    Row(
        modifier = Modifier.clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The swatch is a 20dp square with rounded corners. Its end padding is applied before the
        // size, so the padding sits outside the colored area and spaces it from the label.
        Box(
            modifier = Modifier
                .padding(end = 16.dp)
                .size(20.dp)
                .background(
                    color = eventMenuColor,
                    shape = RoundedCornerShape(4.dp),
                ),
        )
        // weight(1f) gives the label all the width left over, which keeps the radio button at the
        // row's end.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
        )
        RadioButton(
            selected = selected,
            onClick = onClick,
        )
    }
}

@Preview
@Composable
fun SelectEventMenuDialogPreview() {
    GaroonMobileTheme {
        // No callbacks are passed here, so the default no-op lambdas apply and taps in the preview
        // do nothing.
        EventMenuSelectionDialog(
            eventMenus = listOf(
                ScheduleEventMenu(
                    label = "Event Menu 1",
                    eventMenuColor = ScheduleEventMenuColor(colorNumber = 1, color = 0x307ab5),
                ),
                ScheduleEventMenu(
                    label = "Event Menu 2",
                    eventMenuColor = ScheduleEventMenuColor(colorNumber = 2, color = 0x75b409),
                ),
                ScheduleEventMenu(
                    label = "Event Menu 3",
                    eventMenuColor = ScheduleEventMenuColor(colorNumber = 3, color = 0xec5234),
                ),
            ),
            selectedEventMenu = null,
        )
    }
}
