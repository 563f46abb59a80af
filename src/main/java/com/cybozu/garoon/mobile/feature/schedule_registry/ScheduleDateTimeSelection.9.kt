package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.theme.limitedBodyLarge

@Composable
private fun TimeField(
    selectedTime: Int,
    selectableTimes: Set<Int>,
    selectableMinTime: Int,
    onTimeClick: (Int) -> Unit,
    formatter: (Int) -> String = { formatToDisplayTime(it) },
) {
    var isOpen by remember { mutableStateOf(false) }

    val value = formatter(selectedTime)
    Box {
        Text(
            text = value,
            modifier = Modifier
                .clickable { isOpen = true }
                .padding(horizontal = 8.dp, vertical = 5.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.limitedBodyLarge()
        )

        // The menu and its scroll state exist only while open, so each opening starts scrolled to
        // the top and the offset below is measured from zero.
        if (isOpen) {
            TimeDropDownMenu(
                selectedTime = selectedTime,
                selectableTimes = selectableTimes,
                selectableMinTime = selectableMinTime,
                onDismissRequest = { isOpen = false },
                onTimeClick = {
                    onTimeClick(it)
                    isOpen = false
                },
                formatter = formatter
            )
        }
    }
}

@Composable
private fun TimeDropDownMenu(
    selectedTime: Int,
    selectableTimes: Set<Int>,
    selectableMinTime: Int,
    onDismissRequest: () -> Unit,
    onTimeClick: (Int) -> Unit,
    formatter: (Int) -> String = { formatToDisplayTime(it) },
) {
    val scrollState = rememberScrollState()

    val menuHeight = calcMenuHeight(selectableTimes.size)

    DropdownMenu(
        expanded = true,
        onDismissRequest = onDismissRequest,
        modifier = Modifier
            .height(menuHeight),
        scrollState = scrollState
    ) {
        // The set's iteration order gives both the display order and the index used for the scroll
        // offset below.
        selectableTimes.forEachIndexed { _, time ->
            DropdownMenuItem(
                modifier = Modifier
                    .height(MENU_LIST_ITEM_HEIGHT),
                text = {
                    Text(
                        text = formatter(time),
                        color = if (time < selectableMinTime) {
                            MaterialTheme.colorScheme.onSurfaceVariant
                        } else {
                            MaterialTheme.colorScheme.onSurface
                        }
                    )
                },
                onClick = {
                    onTimeClick(time)
                }
            )
        }
    }

    // item の高さを px に変換
    val itemHeightPx = with(LocalDensity.current) { MENU_LIST_ITEM_HEIGHT.toPx() }

    // 選択中の項目の位置までメニュー内をスクロール
    LaunchedEffect(selectedTime) {
        // indexOf is -1 when the selected time is not in the set, and 0 needs no scroll, so only
        // positive indexes scroll.
        val selectedIndex = selectableTimes.indexOf(selectedTime)
        if (selectedIndex > 0) {
            // This assumes every item is exactly MENU_LIST_ITEM_HEIGHT tall; at index 3 and
            // density 2 the offset is 3 × 96 = 288 px.
            scrollState.scrollBy(selectedIndex * itemHeightPx)
        }
    }
}

/**
 * Used both as the item height and as the scroll step, so both change together.
 */
private val MENU_LIST_ITEM_HEIGHT = 48.dp
