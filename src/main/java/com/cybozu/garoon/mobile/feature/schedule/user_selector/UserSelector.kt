/*
 * Renders a full-screen attendee picker in Jetpack Compose: a top bar with apply and close, an
 * optional error banner, a keyword field, a group dropdown, a card of suggested attendees and a
 * card of chosen ones. Keyword, selection, loading and dropdown-open state are not held here.
 * UserSelector receives them all as parameters and turns each gesture into a UserSelectorAction
 * sent through one callback, so a change appears only after the caller updates its state and
 * recomposes. UserSelectorListHeader and UserSelectorListItem build the rows shared by both cards,
 * and the preview functions feed fixed sample states into these entry points.
 */
package com.cybozu.garoon.mobile.feature.schedule.user_selector

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorField
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTextField
import com.cybozu.garoon.mobile.core.designsystem.component.MultipleEventsCutter
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.cornerRadius
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.designsystem.theme.isDarkTheme
import com.cybozu.garoon.mobile.core.model.MyGroupId
import com.cybozu.garoon.mobile.core.model.MySelectGroup
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.core.ui.rememberIsKeyboardOpenState
import com.cybozu.garoon.mobile.strings.R
import java.net.URL
import com.cybozu.garoon.mobile.core.designsystem.R as UiR

/**
 * Lays out the picker top to bottom and routes every callback into onUserSelectorAction. The
 * suggestion card and the selected card each take weight(1f), so they split the leftover height
 * equally. While the keyboard is open, the selected card is left out and the suggestion card gets
 * all of it. isTooManyAttendees does two things: it disables the apply button and shows an extra
 * error banner above the selected card.
 */
@Composable
internal fun UserSelector(
    title: String,
    isTooManyAttendees: Boolean,
    searchKeyword: String,
    selectableAttendees: SelectableAttendees,
    selectedAttendees: List<Attendee>,
    mySelectGroups: SelectableAttendeeGroups,
    selectedMySelectGroup: MySelectGroup?,
    canAddAll: Boolean,
    uiError: GaroonUiError?,
    onUserSelectorAction: (UserSelectorAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // System back is intercepted while this composable is in composition and is treated the same
    // as the close icon. Both send OnFinishEdit, so the caller handles leaving the screen in one
    // place.
    BackHandler {
        onUserSelectorAction(UserSelectorAction.OnFinishEdit)
    }
    Surface(
        modifier = modifier,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Apply is enabled only when isTooManyAttendees is false. The caller must keep that
            // flag current for the button to re-enable after attendees are removed.
            ScheduleRegistryUserSelectorTopAppBar(
                title = title,
                applyEnabled = !isTooManyAttendees,
                onApplyClick = { onUserSelectorAction(UserSelectorAction.OnAttendeeApply) },
                onCloseClick = { onUserSelectorAction(UserSelectorAction.OnFinishEdit) },
            )

            // Display errors to the user via the error banner
            uiError?.run {
                // The banner is built only when uiError is non-null. The message text comes from
                // the error object using the current Android context, so it follows the device's
                // resource configuration.
                GaroonErrorField(
                    errorMessage = this.errorMessage(LocalContext.current),
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                )
            }

            // The keyboard controller is read once here and shared by several callbacks below.
            // Each keystroke only sends OnUpdateKeyword, and the actual search is triggered by the
            // IME search action, which then hides the keyboard. The controller may be null, hence
            // the safe calls.
            val localSoftwareKeyboardController = LocalSoftwareKeyboardController.current
            // Search conditions
            GaroonTextField(
                value = searchKeyword,
                onValueChange = {
                    onUserSelectorAction(UserSelectorAction.OnUpdateKeyword(it))
                },
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                ),
                label = R.string.user_selector_search_textfield_label,
                leadingIcon = {
                    Icon(
                        painter = painterResource(id = UiR.drawable.search_24px),
                        contentDescription = null,
                    )
                },
                trailingIcon = {
                    if (searchKeyword.isNotEmpty()) {
                        // The clear button exists only while the keyword is non-empty. It sends
                        // OnUpdateKeyword("") but not OnSearch, so any search for the cleared
                        // keyword is up to the caller's handling of the keyword update.
                        IconButton(
                            onClick = {
                                onUserSelectorAction(UserSelectorAction.OnUpdateKeyword(""))
                            },
                            content = {
                                Icon(
                                    painter = painterResource(id = UiR.drawable.close_24px),
                                    contentDescription = stringResource(id = R.string.selector_clear_button_content_description),
                                )
                            },
                        )
                    }
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = {
                    onUserSelectorAction(UserSelectorAction.OnSearch)
                    localSoftwareKeyboardController?.hide()
                }),
            )

            // Search conditions / Group options
            UserSelectorOfGroup(
                groups = mySelectGroups,
                group = selectedMySelectGroup,
                onMySelectGroupSelect = { onUserSelectorAction(UserSelectorAction.OnUsersByMySelectGroupGet(it)) },
                onExpandChange = { onUserSelectorAction(UserSelectorAction.OnMySelectGroupExpandedChange(it)) },
                onDismissRequest = { onUserSelectorAction(UserSelectorAction.OnMySelectGroupExpandedChange(false)) },
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 12.dp,
                        end = 16.dp,
                    ),
            )

            // Optional / Required User / Resources Suggestion List
            SelectableUsersCard(
                canAddAll = canAddAll,
                selectableAttendees = selectableAttendees,
                selectedAttendees = selectedAttendees,
                onSelectAllClick = {
                    onUserSelectorAction(UserSelectorAction.OnAttendeeAddAll)
                    localSoftwareKeyboardController?.hide()
                },
                onAttendeeAdd = {
                    onUserSelectorAction(UserSelectorAction.OnAttendeeAdd(it))
                    localSoftwareKeyboardController?.hide()
                },
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                    )
                    .weight(1f)
                    .fillMaxWidth(),
            )

            // Fixed gap between the suggestion card and whatever follows: the too-many banner, the
            // selected card, or nothing while the keyboard is open.
            Spacer(modifier = Modifier.height(16.dp))

            // This banner is separate from the uiError banner at the top. Both can show at once,
            // as in the error preview.
            if (isTooManyAttendees) {
                GaroonErrorField(
                    errorMessage = stringResource(id = R.string.user_selector_too_many_attendees_error_message),
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                        ),
                )

                Spacer(modifier = Modifier.height(8.dp))
            }
            // Get screen status visible has keyboard open or not
            val isKeyboardVisible = rememberIsKeyboardOpenState()
            // The selected card is composed only while the keyboard is closed. Its cancel and
            // reorder callbacks therefore do not hide the keyboard, unlike the add callbacks of
            // the suggestion card above.
            if (!isKeyboardVisible.value) {
                // Selected List
                SelectedUsersCard(
                    selectedAttendees = selectedAttendees,
                    onAttendeeCancel = {
                        onUserSelectorAction(UserSelectorAction.OnAttendeeCancel(it))
                    },
                    onAttendeeUp = {
                        onUserSelectorAction(UserSelectorAction.OnAttendeeUp(it))
                    },
                    onAttendeeDown = {
                        onUserSelectorAction(UserSelectorAction.OnAttendeeDown(it))
                    },
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            bottom = 16.dp,
                        )
                        .weight(1f)
                        .fillMaxWidth(),
                )
            }
        }
    }
}

/**
 * Draws the suggestion card: a header with a select-all button, then a body chosen by the
 * SelectableAttendees state. Rows whose attendee is already in selectedAttendees are dimmed
 * through UserSelectorListItem, but they keep their click handler. Tapping one still sends an add
 * action, and what a duplicate add does depends on whoever handles OnAttendeeAdd.
 */
@Composable
private fun SelectableUsersCard(
    canAddAll: Boolean,
    selectableAttendees: SelectableAttendees,
    selectedAttendees: List<Attendee>,
    onSelectAllClick: () -> Unit,
    onAttendeeAdd: (Attendee) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.background(
            color = MaterialTheme.extendColors.neutral8,
            shape = RoundedCornerShape(MaterialTheme.cornerRadius.content),
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The select-all button is always visible here and enabled only when canAddAll is true.
        UserSelectorListHeader(
            title = stringResource(id = R.string.selector_suggested_label),
            selectAllVisible = true,
            selectAllEnabled = canAddAll,
            onSelectAllClick = onSelectAllClick,
        )

        // Initial and Error render nothing below the header. Loading and Success fill the body.
        when (selectableAttendees) {
            SelectableAttendees.Initial -> Unit
            // The Box fills the card so the spinner can be centred in the remaining space. The
            // child's align(Center) overrides the Box's TopStart default.
            SelectableAttendees.Loading -> Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                )
            }
            is SelectableAttendees.Error -> Unit
            is SelectableAttendees.Success -> {
                // An empty result shows an info row with a not-found message. The LazyColumn below
                // is still composed, with zero items.
                if (selectableAttendees.attendees.isEmpty()) {
                    Row(
                        modifier = Modifier
                            .padding(start = 12.dp, top = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Image(
                            painter = painterResource(id = UiR.drawable.info_20px),
                            contentDescription = null,
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = stringResource(id = R.string.user_selector_not_found_message),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
                // attendees is converted to a list because the items() overload used here takes a
                // List. The row order is whatever order the collection iterates in.
                LazyColumn {
                    // No item keys are given, so rows are identified by position. For example,
                    // with three results, tapping the second emits OnAttendeeAdd for that
                    // attendee, and contains() decides whether it is drawn dimmed.
                    items(selectableAttendees.attendees.toList()) {
                        UserSelectorListItem(
                            attendee = it,
                            isSelected = selectedAttendees.contains(it),
                            modifier = Modifier.clickable {
                                onAttendeeAdd(it)
                            },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws the chosen-attendee card. Each row has a remove button plus move-up and move-down buttons,
 * and both move buttons are sent up as actions; no reordering happens locally. Buttons that would
 * be meaningless at the ends of the list are replaced by invisible copies, so every row keeps the
 * same trailing width and the names line up.
 */
@Composable
private fun SelectedUsersCard(
    selectedAttendees: List<Attendee>,
    onAttendeeCancel: (Attendee) -> Unit,
    onAttendeeUp: (Attendee) -> Unit,
    onAttendeeDown: (Attendee) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.background(
            color = MaterialTheme.extendColors.neutral8,
            shape = RoundedCornerShape(MaterialTheme.cornerRadius.content),
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Passing false for both flags keeps the header's layout identical to the suggestion
        // card's while hiding the select-all button and disabling it.
        UserSelectorListHeader(
            title = stringResource(id = R.string.selector_selected_label),
            selectAllVisible = false,
            selectAllEnabled = false,
        )

        LazyColumn {
            // The index is needed to decide which move buttons apply. For three attendees: index 0
            // gets a hidden up and a real down, index 1 gets both, and index 2 (lastIndex 2) gets
            // a real up and a hidden down. A single attendee gets both hidden.
            itemsIndexed(selectedAttendees) { index, attendee ->
                UserSelectorListItem(
                    attendee = attendee,
                    isSelected = false,
                    trailingContent = {
                        Row {
                            IconButton(
                                onClick = { onAttendeeCancel(attendee) },
                                content = {
                                    Icon(
                                        painter = painterResource(id = UiR.drawable.cancel_24px),
                                        contentDescription = stringResource(id = R.string.selector_remove_content_description),
                                        tint = MaterialTheme.colorScheme.onSurface,
                                    )
                                },
                            )
                            // Hide the move up button for the first item.
                            if (index > 0) {
                                // Sends OnAttendeeUp with the attendee object rather than the
                                // index, so the caller finds the item's position itself.
                                IconButton(
                                    onClick = { onAttendeeUp(attendee) },
                                    content = {
                                        Icon(
                                            painter = painterResource(id = UiR.drawable.arrow_upward_24px),
                                            contentDescription = stringResource(R.string.user_selector_attendee_up_button_content_description, attendee.displayName, attendee.primaryGroupName.orEmpty()),
                                            tint = MaterialTheme.colorScheme.onSurface,
                                        )
                                    },
                                )
                            } else {
                                // This content is invisible as a dummy for matching the size of IconButton for up action.
                                IconButton(
                                    onClick = { },
                                    content = {
                                        Icon(
                                            painter = painterResource(id = UiR.drawable.arrow_upward_24px),
                                            contentDescription = stringResource(R.string.user_selector_attendee_up_button_content_description, attendee.displayName, attendee.primaryGroupName.orEmpty()),
                                            tint = MaterialTheme.colorScheme.onSurface,
                                            modifier = Modifier.alpha(0f),
                                        )
                                    },
                                )
                            }
                            // Hide the move down button for the last item.
                            if (index < selectedAttendees.lastIndex) {
                                // Only shown when a later item exists, so the caller never
                                // receives a down request for the last attendee from this list.
                                IconButton(
                                    onClick = { onAttendeeDown(attendee) },
                                    content = {
                                        Icon(
                                            painter = painterResource(id = UiR.drawable.arrow_downward_24px),
                                            contentDescription = stringResource(R.string.user_selector_attendee_down_button_content_description, attendee.displayName, attendee.primaryGroupName.orEmpty()),
                                            tint = MaterialTheme.colorScheme.onSurface,
                                        )
                                    },
                                )
                            } else {
                                // This content is invisible as a dummy for matching the size of IconButton for down action.
                                IconButton(
                                    onClick = { },
                                    content = {
                                        Icon(
                                            painter = painterResource(id = UiR.drawable.arrow_downward_24px),
                                            contentDescription = stringResource(R.string.user_selector_attendee_down_button_content_description, attendee.displayName, attendee.primaryGroupName.orEmpty()),
                                            tint = MaterialTheme.colorScheme.onSurface,
                                            modifier = Modifier.alpha(0f),
                                        )
                                    },
                                )
                            }
                        }
                    },
                )
            }
        }
    }
}

/**
 * Top bar with a close icon on the left and an apply button on the right. Close calls onCloseClick
 * directly, while apply goes through a MultipleEventsCutter held with remember. The same instance
 * survives recompositions, so its processEvent sees every apply tap of this bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ScheduleRegistryUserSelectorTopAppBar(
    title: String,
    applyEnabled: Boolean,
    onApplyClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    TopAppBar(
        title = { Text(text = title) },
        actions = {
            val multipleEventsCutter = remember { MultipleEventsCutter() }
            Button(
                onClick = {
                    multipleEventsCutter.processEvent {
                        // Runs only inside processEvent and only while the button is enabled. The
                        // disabled state comes from applyEnabled, which UserSelector ties to the
                        // too-many-attendees flag.
                        onApplyClick()
                    }
                },
                enabled = applyEnabled,
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp),
                content = {
                    Text(
                        text = "適用",
                        style = MaterialTheme.typography.titleSmall,
                    )
                },
            )
            Spacer(modifier = Modifier.width(14.dp))
        },
        navigationIcon = {
            IconButton(
                onClick = onCloseClick,
                content = {
                    Icon(
                        painter = painterResource(id = UiR.drawable.close_24px),
                        contentDescription = stringResource(id = R.string.selector_close_button_content_description),
                        tint = MaterialTheme.colorScheme.onSurface,
                    )
                },
            )
        },
    )
}

/**
 * Group picker built on ExposedDropdownMenuBox. The field is read-only and shows the chosen
 * group's label, or nothing when none is chosen. Whether the menu is open is read from
 * groups.shouldShowMySelectGroups rather than remembered here. A tap therefore only reports the
 * requested state through onExpandChange, and the menu opens or closes after the caller's state
 * changes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun UserSelectorOfGroup(
    groups: SelectableAttendeeGroups,
    group: MySelectGroup?,
    onMySelectGroupSelect: (MySelectGroup) -> Unit,
    onExpandChange: (Boolean) -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ExposedDropdownMenuBox(
        expanded = groups.shouldShowMySelectGroups,
        onExpandedChange = onExpandChange,
        modifier = modifier,
    ) {
        // onValueChange ignores input and the anchor type is PrimaryNotEditable, so the field acts
        // only as the menu's tap target. The arrow icon animates between 0 and 180 degrees to
        // follow the same expanded flag as the menu.
        GaroonTextField(
            value = group?.label.orEmpty(),
            onValueChange = {},
            modifier = Modifier.menuAnchor(
                type = ExposedDropdownMenuAnchorType.PrimaryNotEditable,
            ),
            label = R.string.user_selector_group_textfield_label,
            trailingIcon = {
                val rotationAngle by animateFloatAsState(
                    targetValue = if (groups.shouldShowMySelectGroups) 180f else 0f,
                    label = "mySelectGroupExpandAnimation",
                )
                Icon(
                    painter = painterResource(id = UiR.drawable.arrow_drop_down_24px),
                    contentDescription = null,
                    modifier = Modifier
                        .graphicsLayer { rotationZ = rotationAngle }
                        .padding(12.dp),
                )
            },
            isContextMenu = true,
        )

        // Density and the root view are read to turn the view's pixel height into dp for the menu
        // cap below.
        val density = LocalDensity.current
        val view = LocalView.current
        // Limit the menu height to half of the view height
        val maxHeightDpLimit = with(density) { (view.height / 2f).toDp() }
        // Height cap example: a view 2400 px tall at density 3 gives 1200 px, which converts to
        // 400 dp. Longer group lists scroll inside the menu instead of covering the whole screen.
        DropdownMenu(
            expanded = groups.shouldShowMySelectGroups,
            onDismissRequest = onDismissRequest,
            modifier = Modifier
                .exposedDropdownSize()
                .heightIn(max = maxHeightDpLimit),
        ) {
            // Loading shows one menu entry holding a centred spinner, and its onClick does
            // nothing. Success lists the groups. Initial and any other state leave the menu empty.
            if (groups is SelectableAttendeeGroups.Loading) {
                DropdownMenuItem(
                    text = {
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.Center,
                        ) {
                            CircularProgressIndicator()
                        }
                    },
                    onClick = {},
                )
            } else if (groups is SelectableAttendeeGroups.Success) {
                groups.mySelectGroups.forEach {
                    // Selecting a group first sends the select callback, then dismisses the menu.
                    // In UserSelector that becomes OnUsersByMySelectGroupGet followed by
                    // OnMySelectGroupExpandedChange(false), in that order.
                    DropdownMenuItem(
                        text = { Text(it.label) },
                        onClick = {
                            onMySelectGroupSelect(it)
                            onDismissRequest()
                        },
                    )
                }
            }
        }
    }
}

/**
 * Header row shared by both cards, with a title on the left and a select-all text button on the
 * right. The title's weight(1f) pushes the button to the end.
 */
@Composable
internal fun UserSelectorListHeader(
    title: String,
    selectAllVisible: Boolean,
    selectAllEnabled: Boolean,
    onSelectAllClick: () -> Unit = {},
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelLarge,
        )
        // The button is hidden with alpha 0 instead of being removed, so both cards' headers keep
        // the same height. It is enabled only when both flags are true, so a hidden button cannot
        // fire even if selectAllEnabled is true.
        TextButton(
            onClick = onSelectAllClick,
            modifier = Modifier.alpha(if (selectAllVisible) 1f else 0f),
            enabled = selectAllEnabled && selectAllVisible,
            content = { Text(text = "全て選択", style = MaterialTheme.typography.labelSmall) },
        )
    }
}

/**
 * One attendee row: optional leading slot, round avatar, name with optional group line, and
 * optional trailing slot. The defaults for both slots are empty Text elements, so callers that
 * pass nothing still get a well-formed row.
 */
@Composable
internal fun UserSelectorListItem(
    attendee: Attendee,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    leadingContent: @Composable () -> Unit = { Text(text = "") },
    trailingContent: @Composable () -> Unit = { Text(text = "") },
) {
    Surface(
        color = Color.Transparent,
        contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
    ) {
        // The alpha is applied to the caller's modifier, so it dims the whole row, trailing
        // buttons included. SelectedUsersCard passes isSelected = false, so every row in the
        // selected list is drawn at full alpha.
        Row(
            modifier = modifier.alpha(if (isSelected) 0.3f else 1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            leadingContent()
            // The placeholder follows the current theme, and the same drawable is also used when
            // loading the avatar fails. Rows with a broken or unreachable URL look like rows still
            // loading.
            val avatarPlaceholderId = if (isDarkTheme()) {
                UiR.drawable.account_circle_40px_dark
            } else {
                UiR.drawable.account_circle_40px_light
            }
            // The avatar URL is turned into a string and every occurrence of "SIZE_50" is replaced
            // with "SIZE_96_R" before loading. A URL without that substring is loaded unchanged.
            AsyncImage(
                model = attendee.avatarUrl.toString().replace("SIZE_50", "SIZE_96_R"),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clip(shape = CircleShape),
                placeholder = painterResource(id = avatarPlaceholderId),
                error = painterResource(id = avatarPlaceholderId),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            )
            // weight(1f) gives the text column all the width between the avatar and the trailing
            // slot, so long names are cut with an ellipsis instead of pushing the buttons off the
            // row.
            Column(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Limited to one line. A display name that contains a line break is cut to a
                // single line.
                Text(
                    text = attendee.displayName,
                    color = MaterialTheme.colorScheme.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // The group line is skipped for both null and empty names. The row is then
                // shorter, and the name is vertically centred against the avatar.
                val primaryGroupName = attendee.primaryGroupName
                if (!primaryGroupName.isNullOrEmpty()) {
                    Text(
                        text = primaryGroupName,
                        modifier = Modifier.padding(top = 2.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            trailingContent()
        }
    }
}

/**
 * Full sample with five suggestions, two chosen attendees built from the same values as two of the
 * suggestions, a chosen group, and select-all enabled.
 */
@Preview
@Composable
fun ScheduleRegistryUserSelectorPreview() {
    GaroonMobileTheme {
        UserSelector(
            title = stringResource(R.string.user_selector_from_registry_title),
            isTooManyAttendees = false,
            searchKeyword = "鈴木",
            selectableAttendees = SelectableAttendees.Success(
                attendees = setOf(
                    Attendee.User(
                        userId = UserId("1234"),
                        displayName = "山田太郎",
                        avatarUrl = URL("https://example.com/avatar/1234"),
                        primaryGroupName = "開発部",
                    ),
                    Attendee.User(
                        userId = UserId("5678"),
                        displayName = "高橋 一郎",
                        avatarUrl = URL("https://example.com/avatar/5678"),
                        primaryGroupName = "事業開発部",
                    ),
                    Attendee.User(
                        userId = UserId("9012"),
                        displayName = "山田 次郎\n(Yamada Jiro)",
                        avatarUrl = URL("https://example.com/avatar/9012"),
                        primaryGroupName = "開発部",
                    ),
                    Attendee.User(
                        userId = UserId("3456"),
                        displayName = "山田 男",
                        avatarUrl = URL("https://example.com/avatar/3456"),
                        primaryGroupName = "経営企画室",
                    ),
                    Attendee.User(
                        userId = UserId("7890"),
                        displayName = "山田 雄三",
                        avatarUrl = URL("https://example.com/avatar/7890"),
                        primaryGroupName = "第二企画部",
                    ),
                ),
            ),
            selectedAttendees = listOf(
                Attendee.User(
                    userId = UserId("1234"),
                    displayName = "山田太郎",
                    avatarUrl = URL("https://example.com/avatar/1234"),
                    primaryGroupName = "開発部",
                ),
                Attendee.User(
                    userId = UserId("5678"),
                    displayName = "高橋 一郎",
                    avatarUrl = URL("https://example.com/avatar/5678"),
                    primaryGroupName = "事業開発部",
                ),
            ),
            mySelectGroups = SelectableAttendeeGroups.Success(
                mySelectGroups = listOf(
                    MySelectGroup.MyGroup(
                        id = MyGroupId("12"),
                        label = "開発チーム",
                    ),
                    MySelectGroup.MyGroup(
                        id = MyGroupId("34"),
                        label = "プロダクト企画",
                    ),
                ),
            ),
            selectedMySelectGroup = MySelectGroup.MyGroup(
                id = MyGroupId("12"),
                label = "開発チーム",
            ),
            canAddAll = true,
            uiError = null,
            onUserSelectorAction = {},
        )
    }
}

/**
 * Initial state for both lists: the suggestion card shows only its header, the group field is
 * blank, and the chosen list is empty.
 */
@Preview
@Composable
fun ScheduleRegistryUserSelectorEmptyPreview() {
    GaroonMobileTheme {
        UserSelector(
            title = stringResource(R.string.user_selector_from_confirm_title),
            isTooManyAttendees = false,
            searchKeyword = "鈴木",
            selectableAttendees = SelectableAttendees.Initial,
            selectedAttendees = emptyList(),
            mySelectGroups = SelectableAttendeeGroups.Initial,
            selectedMySelectGroup = null,
            canAddAll = false,
            uiError = null,
            onUserSelectorAction = {},
        )
    }
}

/**
 * Shows the suggestion card's centred spinner while one group is already chosen.
 */
@Preview
@Composable
fun ScheduleRegistryUserSelectorLoadingPreview() {
    GaroonMobileTheme {
        UserSelector(
            title = stringResource(R.string.user_selector_from_confirm_title),
            isTooManyAttendees = false,
            searchKeyword = "鈴木",
            selectableAttendees = SelectableAttendees.Loading,
            selectedAttendees = emptyList(),
            mySelectGroups = SelectableAttendeeGroups.Success(
                mySelectGroups = listOf(
                    MySelectGroup.MyGroup(
                        id = MyGroupId("12"),
                        label = "売上金",
                    ),
                ),
            ),
            selectedMySelectGroup = MySelectGroup.MyGroup(
                id = MyGroupId("12"),
                label = "売上金",
            ),
            canAddAll = false,
            uiError = null,
            onUserSelectorAction = {},
        )
    }
}

/**
 * Too-many state: apply is disabled, the lower error banner is shown, and select-all is disabled.
 */
@Preview
@Composable
fun ScheduleRegistryUserSelectorTooManyAttendeesPreview() {
    GaroonMobileTheme {
        UserSelector(
            title = stringResource(R.string.user_selector_from_confirm_title),
            isTooManyAttendees = true,
            searchKeyword = "鈴木",
            selectableAttendees = SelectableAttendees.Success(
                attendees = setOf(
                    Attendee.User(
                        userId = UserId("1234"),
                        displayName = "鈴木太郎",
                        avatarUrl = URL("https://example.com/avatar/1234"),
                        primaryGroupName = "開発部",
                    ),
                    Attendee.User(
                        userId = UserId("5678"),
                        displayName = "鈴木花子",
                        avatarUrl = URL("https://example.com/avatar/5678"),
                        primaryGroupName = "事業開発部",
                    ),
                    Attendee.User(
                        userId = UserId("9012"),
                        displayName = "鈴木次郎",
                        avatarUrl = URL("https://example.com/avatar/9012"),
                        primaryGroupName = "開発部",
                    ),
                    Attendee.User(
                        userId = UserId("3456"),
                        displayName = "鈴木男",
                        avatarUrl = URL("https://example.com/avatar/3456"),
                        primaryGroupName = "経営企画室",
                    ),
                    Attendee.User(
                        userId = UserId("7890"),
                        displayName = "鈴木雄三",
                        avatarUrl = URL("https://example.com/avatar/7890"),
                        primaryGroupName = "第二企画部",
                    ),
                ),
            ),
            selectedAttendees = listOf(
                Attendee.User(
                    userId = UserId("1234"),
                    displayName = "鈴木太郎",
                    avatarUrl = URL("https://example.com/avatar/1234"),
                    primaryGroupName = "開発部",
                ),
                Attendee.User(
                    userId = UserId("5678"),
                    displayName = "鈴木花子",
                    avatarUrl = URL("https://example.com/avatar/5678"),
                    primaryGroupName = "事業開発部",
                ),
            ),
            mySelectGroups = SelectableAttendeeGroups.Success(
                mySelectGroups = listOf(
                    MySelectGroup.MyGroup(
                        id = MyGroupId("12"),
                        label = "売上金",
                    ),
                ),
            ),
            selectedMySelectGroup = MySelectGroup.MyGroup(
                id = MyGroupId("12"),
                label = "売上金",
            ),
            canAddAll = false,
            uiError = null,
            onUserSelectorAction = {},
        )
    }
}

/**
 * Shows both banners at once: uiError at the top and the too-many banner below. An empty Success
 * list shows the not-found row, and an empty group list would open an empty menu.
 */
@Preview
@Composable
fun ScheduleRegistryUserSelectorErrorPreview() {
    GaroonMobileTheme {
        UserSelector(
            title = stringResource(R.string.user_selector_from_confirm_title),
            isTooManyAttendees = true,
            searchKeyword = "鈴木",
            selectableAttendees = SelectableAttendees.Success(
                attendees = setOf(),
            ),
            selectedAttendees = listOf(
                Attendee.User(
                    userId = UserId("1234"),
                    displayName = "鈴木太郎",
                    avatarUrl = URL("https://example.com/avatar/1234"),
                    primaryGroupName = "開発部",
                ),
                Attendee.User(
                    userId = UserId("5678"),
                    displayName = "鈴木花子",
                    avatarUrl = URL("https://example.com/avatar/5678"),
                    primaryGroupName = "事業開発部",
                ),
            ),
            mySelectGroups = SelectableAttendeeGroups.Success(
                mySelectGroups = listOf(),
            ),
            selectedMySelectGroup = null,
            canAddAll = false,
            uiError = GaroonUiError.UnexpectedError,
            onUserSelectorAction = {},
        )
    }
}

/**
 * Header with the select-all button visible and enabled.
 */
@Preview
@Composable
fun UserSelectorListHeaderPreview() {
    GaroonMobileTheme {
        UserSelectorListHeader(
            title = stringResource(id = R.string.selector_suggested_label),
            selectAllVisible = true,
            selectAllEnabled = true,
            onSelectAllClick = {},
        )
    }
}

/**
 * Header with the button hidden and disabled, as used by the chosen-attendee card.
 */
@Preview
@Composable
fun UserSelectorListHeaderWithoutButtonPreview() {
    GaroonMobileTheme {
        UserSelectorListHeader(
            title = stringResource(id = R.string.selector_selected_label),
            selectAllVisible = false,
            selectAllEnabled = false,
        )
    }
}

/**
 * Row at full alpha with default empty leading and trailing slots.
 */
@Preview
@Composable
fun UserSelectorListItemPreview() {
    GaroonMobileTheme {
        UserSelectorListItem(
            attendee = Attendee.User(
                userId = UserId("1234"),
                displayName = "鈴木 太郎",
                avatarUrl = URL("https://example.com/avatar/1234"),
                primaryGroupName = "開発部",
            ),
            isSelected = false,
            modifier = Modifier.clickable { },
        )
    }
}

/**
 * Same row with isSelected true, drawn at 0.3 alpha as already-chosen suggestions are.
 */
@Preview
@Composable
fun UserSelectorListItemSelectedPreview() {
    GaroonMobileTheme {
        UserSelectorListItem(
            attendee = Attendee.User(
                userId = UserId("1234"),
                displayName = "鈴木 太郎",
                avatarUrl = URL("https://example.com/avatar/1234"),
                primaryGroupName = "開発部",
            ),
            isSelected = true,
            modifier = Modifier.clickable { },
        )
    }
}
