/*
 * Draws two icon buttons with drop-down menus for a schedule confirmation screen. One menu picks a
 * daily or weekly term. The other jumps to user or facility selectors and toggles which targets
 * are checked. ScheduleConfirmAction keeps each menu's open flag in remembered local state and
 * reports every change through the expand-change callbacks. The term, the target list and the
 * checked set come only from parameters, and choices leave only through callbacks, so the caller
 * must pass updated values back before the icons, radio buttons or checkboxes change. IconColorBox
 * draws the colour square shown before each target.
 */
package com.cybozu.garoon.mobile.feature.schedule

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.MoveDown
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTarget
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTargetIndex
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleTerm
import com.cybozu.garoon.mobile.feature.schdule.R

/**
 * Places the term button and then the target button side by side in the caller's layout, which
 * makes it suited to an actions slot. The default no-op callbacks let a caller hook up only what
 * it needs.
 */
@Composable
fun ScheduleConfirmAction(
    targets: List<Pair<ScheduleEventTarget, ScheduleEventTargetIndex?>>,
    checkedTargets: Set<ScheduleEventTarget>,
    scheduleTerm: ScheduleTerm,

    onSetScheduleTermClick: (ScheduleTerm) -> Unit = { _ -> },
    onUserSelectorMenuClick: () -> Unit = {},
    onFacilitySelectorMenuClick: () -> Unit = {},
    onTargetCheckedChange: (target: ScheduleEventTarget, checked: Boolean) -> Unit = { _, _ -> },
    onTargetSelectMenuExpandChange: (expanded: Boolean) -> Unit = { _ -> },
    onTermSelectMenuExpandChange: (expanded: Boolean) -> Unit = { _ -> },
) {
    // Open flags live here, not in the caller, and survive recomposition through remember. Each
    // one starts closed, and the expand callbacks only report changes, so the caller cannot force
    // a menu open.
    var termSelectExpanded by remember { mutableStateOf(false) }
    var targetSelectExpanded by remember { mutableStateOf(false) }

    // The local flag is updated before the caller hears of the change. That way the menu already
    // reflects the new value even if the caller ignores it.
    ScheduleTermSelectActions(
        expanded = termSelectExpanded,
        scheduleTerm = scheduleTerm,
        onExpandChange = {
            termSelectExpanded = it
            onTermSelectMenuExpandChange(it)
        },
        onSetScheduleTermClick = onSetScheduleTermClick,
    )

    ViewSelectActions(
        expanded = targetSelectExpanded,
        targets = targets,
        checkedTargets = checkedTargets,
        onExpandChange = {
            targetSelectExpanded = it
            onTargetSelectMenuExpandChange(it)
        },
        onUserSelectorMenuClick = onUserSelectorMenuClick,
        onFacilitySelectorMenuClick = onFacilitySelectorMenuClick,
        onTargetCheckedChange = onTargetCheckedChange,
    )
}

/**
 * Stateless: whether the menu is open and which term is shown both come from parameters, and every
 * user action goes out through the two callbacks.
 */
@Composable
private fun ScheduleTermSelectActions(
    expanded: Boolean,
    scheduleTerm: ScheduleTerm,
    onExpandChange: (expanded: Boolean) -> Unit = { _ -> },
    onSetScheduleTermClick: (ScheduleTerm) -> Unit,
) {
    // wrapContentSize with TopStart keeps the Box as small as the button, so the DropdownMenu
    // anchors to the button's top-left corner.
    Box(modifier = Modifier.wrapContentSize(Alignment.TopStart)) {
        // Toggles, so a second tap on the button closes an open menu.
        IconButton(
            onClick = { onExpandChange(!expanded) },
        ) {
            // The button icon shows the current term. For example, WEEKLY draws the week calendar
            // icon even while the menu is closed.
            when (scheduleTerm) {
                ScheduleTerm.DAILY -> Icon(
                    painter = painterResource(id = R.drawable.calendar_view_day_24px),
                    contentDescription =
                        stringResource(
                            com.cybozu.garoon.mobile.strings.R.string.schedule_confirm_daily_selector_menu_icon_content_description,
                        ),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )

                ScheduleTerm.WEEKLY -> Icon(
                    painter = painterResource(id = R.drawable.calendar_view_week_24px),
                    contentDescription =
                        stringResource(
                            com.cybozu.garoon.mobile.strings.R.string.schedule_confirm_weekly_selector_menu_icon_content_description,
                        ),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
        // Tapping outside or pressing back calls onExpandChange(false), which closes the menu by
        // way of the parent's state.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { onExpandChange(false) },
        ) {
            // The row and its RadioButton both select DAILY and then close the menu. Selecting the
            // current term again still calls onSetScheduleTermClick, so the caller sees
            // duplicates.
            DropdownMenuItem(
                text = {
                    Text(text = stringResource(id = com.cybozu.garoon.mobile.strings.R.string.schedule_confirm_display_range_menu_item_daily_label))
                },
                onClick = {
                    onSetScheduleTermClick(ScheduleTerm.DAILY)
                    onExpandChange(false)
                },
                leadingIcon = {
                    Icon(
                        painter = painterResource(id = R.drawable.calendar_view_day_24px),
                        contentDescription =
                            stringResource(
                                com.cybozu.garoon.mobile.strings.R.string.schedule_confirm_daily_selector_menu_icon_content_description,
                            ),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                },
                trailingIcon = {
                    RadioButton(
                        selected = (scheduleTerm == ScheduleTerm.DAILY),
                        onClick = {
                            onSetScheduleTermClick(ScheduleTerm.DAILY)
                            onExpandChange(false)
                        },
                    )
                },
            )
            // Mirrors the DAILY item with WEEKLY. Each radio is selected by comparing against
            // scheduleTerm, so exactly one is on.
            DropdownMenuItem(
                text = {
                    Text(text = stringResource(id = com.cybozu.garoon.mobile.strings.R.string.schedule_confirm_display_range_menu_item_weekly_label))
                },
                onClick = {
                    onSetScheduleTermClick(ScheduleTerm.WEEKLY)
                    onExpandChange(false)
                },
                leadingIcon = {
                    Icon(
                        painter = painterResource(id = R.drawable.calendar_view_week_24px),
                        contentDescription =
                            stringResource(
                                com.cybozu.garoon.mobile.strings.R.string.schedule_confirm_weekly_selector_menu_icon_content_description,
                            ),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                },
                trailingIcon = {
                    RadioButton(
                        selected = (scheduleTerm == ScheduleTerm.WEEKLY),
                        onClick = {
                            onSetScheduleTermClick(ScheduleTerm.WEEKLY)
                            onExpandChange(false)
                        },
                    )
                },
            )
        }
    }
}

/**
 * The menu lists two fixed navigation items first, then one checkable row per target in list
 * order.
 */
@Composable
private fun ViewSelectActions(
    expanded: Boolean,
    targets: List<Pair<ScheduleEventTarget, ScheduleEventTargetIndex?>>,
    checkedTargets: Set<ScheduleEventTarget>,
    onExpandChange: (expanded: Boolean) -> Unit = { _ -> },
    onUserSelectorMenuClick: () -> Unit = { },
    onFacilitySelectorMenuClick: () -> Unit = { },
    onTargetCheckedChange: (target: ScheduleEventTarget, checked: Boolean) -> Unit = { _, _ -> },
) {
    Box(modifier = Modifier.wrapContentSize(Alignment.TopStart)) {
        IconButton(
            onClick = { onExpandChange(!expanded) },
        ) {
            Icon(
                imageVector = Icons.Default.MoreVert,
                contentDescription =
                    stringResource(
                        id = com.cybozu.garoon.mobile.strings.R.string.schedule_confirm_user_selector_menu_icon_content_description,
                    ),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // Reads the screen height in dp from the current configuration, so the cap is recomputed
        // whenever the configuration changes.
        val configuration = LocalConfiguration.current
        // Caps the menu at 80% of the screen height. For example, a 700dp screen gives a limit of
        // 560dp, and a longer target list scrolls inside the menu.
        val menuMaxHeight = configuration.screenHeightDp.dp * 0.8f
        val menuModifier = Modifier.heightIn(max = menuMaxHeight)

        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { onExpandChange(false) },
            modifier = menuModifier,
        ) {
            // Both navigation items call their callback first and then close the menu, so the
            // caller can open a selector while this menu goes away.
            DropdownMenuItem(
                text = {
                    Text(text = stringResource(com.cybozu.garoon.mobile.strings.R.string.schedule_confirm_user_selector_menu_button_label))
                },
                onClick = {
                    onUserSelectorMenuClick()
                    onExpandChange(false)
                },
                leadingIcon = {
                    Icon(
                        Icons.Default.Group,
                        null,
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                },
            )

            DropdownMenuItem(
                text = {
                    Text(text = stringResource(com.cybozu.garoon.mobile.strings.R.string.schedule_confirm_facility_selector_menu_button_label))
                },
                onClick = {
                    onFacilitySelectorMenuClick()
                    onExpandChange(false)
                },
                leadingIcon = {
                    Icon(
                        Icons.Default.MoveDown,
                        null,
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                },
            )

            // Each pair gives the target and an optional colour index; a null index still renders
            // a row. Checked is decided by membership in checkedTargets, so it depends on the
            // target's equality.
            targets.forEach { (target, index) ->
                val checked = checkedTargets.contains(target)

                // Unlike the other items, this onClick does not close the menu, so several targets
                // can be toggled in one visit. It passes the negation of the current state: an
                // unchecked target sends true.
                DropdownMenuItem(
                    text = {
                        Text(
                            text = target.displayName,
                            color = MaterialTheme.colorScheme.onSurface,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    },
                    onClick = {
                        onTargetCheckedChange(target, !checked)
                    },
                    leadingIcon = { IconColorBox(index) },
                    trailingIcon = {
                        Checkbox(
                            checked = checked,
                            onCheckedChange = null,
                        )
                    },
                )
            }
        }
    }
}

/**
 * Draws a 20dp square with 4dp rounded corners as a row's leading icon.
 */
@Composable
private fun IconColorBox(index: ScheduleEventTargetIndex?) {
    // For a null index both colours are transparent, so the box is invisible but still takes 20dp.
    // Rows with and without an index keep their text aligned.
    val borderColor = if (index == null) Color.Transparent else index.borderColor()
    val backgroundColor = if (index == null) Color.Transparent else index.backgroundColor()

    val shape = RoundedCornerShape(4.dp)

    // The border is applied before the background in the chain, and both use the same shape so
    // their rounded corners match.
    Box(
        modifier =
            Modifier
                .size(20.dp)
                .border(
                    width = 2.dp,
                    color = borderColor,
                    shape = shape,
                ).background(color = backgroundColor, shape = shape),
    )
}

/**
 * Shows every swatch case on a white background: the login user, Other indexes 0 through 9, and a
 * final invisible box for null.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun IconColorBoxPreview() {
    GaroonMobileTheme {
        // The transparent Column background lets the preview's white show through, so the null
        // case at the end looks like empty space.
        Column(modifier = Modifier.background(color = Color.Transparent)) {
            (listOf(ScheduleEventTargetIndex.LoginUser) + (0..9).map { ScheduleEventTargetIndex.Other(it) }).forEach {
                IconColorBox(it)
            }
            IconColorBox(null)
        }
    }
}
