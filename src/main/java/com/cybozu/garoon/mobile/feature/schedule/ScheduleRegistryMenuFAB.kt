/*
 * Shows a floating action button that opens and closes a two-item menu for registering schedule
 * entries. One remembered boolean controls whether the two small buttons appear above the main
 * button, and it also sets the angle the main icon rotates to. Tapping a small button runs its
 * callback and then closes the menu, while tapping the main button switches the state.
 */
package com.cybozu.garoon.mobile.feature.schedule

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cybozu.garoon.mobile.core.designsystem.R as designR
import com.cybozu.garoon.mobile.strings.R

/**
 * @suppress
 */
@Composable
fun ScheduleRegistryMenuFAB(
    onRegularEventRegistryClick: () -> Unit,
    onTemporaryEventRegistryClick: () -> Unit,
) {
    // メニューが開いているかどうかの状態を管理
    var expanded by remember {
        // The menu starts closed; remember keeps the value across recompositions only.
        mutableStateOf(false)
    }

    // FABアニメーション
    val rotation by
    animateFloatAsState(
        targetValue = if (expanded) 45f else 0f,
        label = "FabAnimation",
    )

    // End alignment keeps the small buttons lined up with the right edge of the main button.
    Column(horizontalAlignment = Alignment.End) {
        if (expanded) {
            SmallFloatingActionButton(
                onClick = { onTemporaryEventRegistryClick(); expanded = false },
            ) { Text(text = "予定") }

            // The top padding leaves 16dp between the two small buttons.
            SmallFloatingActionButton(
                onClick = { onRegularEventRegistryClick(); expanded = false },
                modifier = Modifier.padding(top = 16.dp),
            ) { Text(text = "定例") }

            // This 24dp gap before the main button exists only while the menu is open.
            Spacer(Modifier.height(24.dp))
        }

        FloatingActionButton(
            onClick = { expanded = !expanded },
        ) {
            // The description names the action the next tap performs: close while open, open while
            // closed.
            val description =
                if (expanded) {
                    stringResource(
                        R.string.schedule_confirm_fab_close_content_description,
                    )
                } else {
                    stringResource(
                        R.string.schedule_confirm_fab_open_content_description,
                    )
                }

            // The icon turns with the animated angle, moving towards 45 degrees when open and back
            // to 0 when closed.
            Icon(
                painter = painterResource(designR.drawable.add_24px),
                contentDescription = description,
                modifier = Modifier.rotate(rotation),
            )
        }
    }
}
