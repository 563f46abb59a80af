/*
 * Shows a dialog for choosing one event menu for a schedule entry, or none. It lists a "no event
 * menu" row first, then one row per entry of eventMenus, each with a colour swatch, a label and a
 * radio button. Tapping a row reports the choice through onEventMenuSelect, passing null for the
 * "none" row. Cancel and dismissal report through onCancel.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.strings.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenu

/**
 * These lambdas are kept as top-level vals so the same instances are passed to AlertDialog on
 * every recomposition. This one fills confirmButton, so the dialog has no confirm button and
 * tapping a row is the only way to choose.
 */
private val emptyContentLambda: @Composable () -> Unit = {}
private val eventMenuLabelLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.schedule_registry_event_menu_label), modifier = Modifier.padding(horizontal = 14.dp))
}
private val cancelButtonLambda: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.common_dialog_cancel_button_label))
}

@Composable
fun EventMenuSelectionDialog(
    eventMenus: List<ScheduleEventMenu>,
    selectedEventMenu: ScheduleEventMenu?,
    onCancel: () -> Unit = {},
    onEventMenuSelect: (ScheduleEventMenu?) -> Unit = {},
) {
    // The dialog never closes itself: a row tap only calls onEventMenuSelect, so the caller must
    // stop showing it.
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = emptyContentLambda,
        dismissButton = {
            TextButton(onClick = onCancel, content = cancelButtonLambda)
        },
        title = eventMenuLabelLambda,
        text = {
            LazyColumn {
                // The "none" row is checked when selectedEventMenu is null, and it uses Color(0),
                // a transparent swatch.
                item {
                    EventMenuItem(
                        title = stringResource(R.string.schedule_registry_no_event_menu_label),
                        eventMenuColor = Color(0),
                        selected = selectedEventMenu == null,
                        onClick = { onEventMenuSelect(null) },
                    )
                }
                // A row is checked when its menu equals selectedEventMenu. If a non-null selection
                // matches no entry, no row is checked.
                items(eventMenus) {
                    EventMenuItem(
                        title = it.label,
                        eventMenuColor = Color(it.color),
                        selected = selectedEventMenu == it,
                        onClick = { onEventMenuSelect(it) },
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
    // The whole row and its radio button share onClick, so tapping either one selects the same
    // entry.
    Row(
        modifier = Modifier.clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Padding is applied before size, so the 20dp coloured square keeps a 16dp gap before the
        // label.
        Box(
            Modifier
                .padding(end = 16.dp)
                .size(20.dp)
                .background(
                    color = eventMenuColor,
                    shape = RoundedCornerShape(4.dp),
                ),
        )
        // weight(1f) lets the label take the remaining width, which pushes the radio button to the
        // end of the row.
        Text(
            text = title,
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.weight(1f),
        )
        RadioButton(selected = selected, onClick = onClick)
    }
}
