package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme

@Preview(showBackground = true)
@Composable
fun ScheduleDateTimeSelectionPreview() {
    GaroonMobileTheme {

    }
}

@Preview(showBackground = true)
@Composable
fun ScheduleDateTimeSelectionAllDayPreview() {
    GaroonMobileTheme {

    }
}

@Preview(showBackground = true)
@Composable
fun ScheduleDateTimeSelectionPeriodicPreview() {
    GaroonMobileTheme {

    }
}

@Preview(showBackground = true)
@Composable
fun RepeatingScheduleDateSelectionPreview() {
    GaroonMobileTheme {

    }
}

@Preview(showBackground = true)
@Composable
fun RepeatingScheduleTimeSelectionPreview() {
    GaroonMobileTheme {

    }
}

@Preview(showBackground = true)
@Composable
fun RepeatingScheduleTimeSelectionAllDayPreview() {
    GaroonMobileTheme {

    }
}

// Dropdown content: one item per value; values below minValue are shown disabled.
@Composable
private fun ColumnScope.TimeDropDownMenuItems(items: Set<Int>, onSelect: (Int) -> Unit, minValue: Int, label: (Int) -> String) {
    for (item in items) {
        // Keyed on both callback and item, so each row keeps the same click lambda across
        // recompositions until either changes.
        val onSelectClick = remember(onSelect, item){{ onSelect(item) }}
        DropdownMenuItem(
            text = { Text(label(item)) },
            onClick = onSelectClick,
            enabled = item >= minValue
        )
    }
}

private val MENU_LIST_ITEM_HEIGHT = 48.dp
private val MENU_LIST_TOP_AND_BOTTOM_SPACE = 8.dp + 8.dp
/**
 * Shows at most five rows before scrolling, plus vertical padding: 3 items give 3 × 48 + 16 =
 * 160dp, and 10 items give 5 × 48 + 16 = 256dp.
 */
private fun calcMenuHeight(itemSize: Int) = MENU_LIST_ITEM_HEIGHT * (if (itemSize < 5) itemSize else 5) + MENU_LIST_TOP_AND_BOTTOM_SPACE
/**
 * Zero-pads to two digits, so 5 becomes "05".
 */
private fun formatToDisplayTime(it: Int) = "%02d".format(it)
