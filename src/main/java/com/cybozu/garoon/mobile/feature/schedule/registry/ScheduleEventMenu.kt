/*
 * Renders the schedule form row that shows which event menu a schedule uses, as a Material 3 list
 * item with a menu icon and a fixed headline. The supporting line shows an optional colour swatch
 * followed by the menu's label, or a fallback string when there is no menu. The three previews
 * each exercise one branch: a coloured menu, a menu whose colour is zero, and no menu at all.
 */
package com.cybozu.garoon.mobile.feature.schedule.registry

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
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

/**
 * Stateless; the caller owns the menu value and passes null when no event menu is chosen.
 */
@Composable
fun ScheduleEventMenu(
    menu: ScheduleEventMenu?,
    modifier: Modifier = Modifier,
) {
    ListItem(
        headlineContent = { Text(text = stringResource(R.string.schedule_registry_event_menu_label)) },
        leadingContent = { Icon(Icons.Default.Menu, contentDescription = null) },
        supportingContent = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // A colour of 0L counts as "no colour", so both a null menu and a zero colour skip
                // the swatch and its spacer.
                if (menu != null && menu.color != 0L) {
                    Box(
                        modifier = Modifier
                            .size(16.dp)
                            .background(Color(menu.color), RoundedCornerShape(4.dp))
                    )
                    // The gap exists only alongside the swatch, so without a colour the label
                    // starts flush at the row's start.
                    Spacer(Modifier.width(8.dp))
                }

                // A null menu shows the "no event menu" string, while a non-null menu always shows
                // its own label.
                Text(
                    text = menu?.label
                        ?: stringResource(R.string.schedule_registry_no_event_menu_label)
                )
            }
        },
        modifier = modifier,
    )
}

/**
 * Exercises the swatch branch with a nonzero ARGB value.
 */
@Preview
@Composable
fun ScheduleEventMenuPreview() {
    GaroonMobileTheme {
        // The outer call is this composable, and the inner call, with label and eventMenuColor
        // arguments, builds the model of the same name.
        ScheduleEventMenu(
            menu = ScheduleEventMenu(
                label = "Label",
                eventMenuColor = ScheduleEventMenuColor(colorNumber = 1, color = 0xFFFF0000UL.toLong()),
            ),
            modifier = Modifier.padding(16.dp),
        )
    }
}

/**
 * Colour 0 takes the label-only branch even though the menu is non-null.
 */
@Preview
@Composable
fun ScheduleEventMenuNoColorPreview() {
    GaroonMobileTheme {
        ScheduleEventMenu(
            menu = ScheduleEventMenu(
                label = "Label",
                eventMenuColor = ScheduleEventMenuColor(colorNumber = 0, color = 0UL.toLong()),
            ),
            modifier = Modifier.padding(16.dp),
        )
    }
}

/**
 * A null menu falls back to the "no event menu" text.
 */
@Preview
@Composable
fun ScheduleEventMenuNoEventMenuPreview() {
    GaroonMobileTheme {
        ScheduleEventMenu(
            menu = null,
            modifier = Modifier.padding(16.dp),
        )
    }
}
