/*
 * Lets the user pick schedule members by keyword search, my-select groups or an organization and
 * role tree, and edit the chosen list before applying it. UserSelectorRoute collects the view
 * model's UI state and current organization or role; apply, close and opening the organization
 * selector leave through navigation callbacks, and every other action goes to
 * viewModel.handleAction. UserSelectorScreen draws only from uiState and sends each user event as
 * a UserSelectorAction, hiding the soft keyboard first for the group menu, the organization link
 * and the suggested list. Both member cards use MembersCard, and UserSelectorListItem with
 * MemberIcon lays out one member.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorField
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTextField
import com.cybozu.garoon.mobile.core.designsystem.component.MultipleEventsCutter
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.designsystem.theme.isDarkTheme
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleMember
import com.cybozu.garoon.mobile.core.ui.UserAvatar
import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR
import com.cybozu.garoon.mobile.strings.R as StringsR

/**
 * Connects the view model to the screen. The back-stack callback receives the selected members on
 * apply and null when the screen is closed without applying.
 */
@Composable
fun UserSelectorRoute(
    onPopBackStack: (List<ScheduleMember>?) -> Unit = {},
    onOrganizationOrRoleSelectorClick: (SelectedOrganizationOrRole?) -> Unit = {},
    selectedOrganizationOrRole: SelectedOrganizationOrRole? = null,
    viewModel: UserSelectorViewModel = hiltViewModel(),
) {
    // Both states are collected only while the lifecycle is at least STARTED.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val currentOrganizationOrRole by viewModel.selectedOrganizationOrRole.collectAsStateWithLifecycle()
    // An organization or role handed back from its selector loads its users once per new value.
    LaunchedEffect(selectedOrganizationOrRole) {
        // Keyed on the handed-back value, so the same value across recompositions is sent once;
        // null, the default, sends nothing.
        selectedOrganizationOrRole?.let {
            viewModel.handleAction(UserSelectorAction.OnSelectedOrganizationOrRoleChange(it))
        }
    }
    // The onAction lambda is rebuilt on each recomposition, so OnApply returns the selectedMembers
    // of the latest uiState. The selector click passes the view model's current organization or
    // role, not the parameter, so the selector opens on what the view model now holds.
    UserSelectorScreen(
        uiState = uiState,
        onAction = { action ->
            when (action) {
                is UserSelectorAction.OnApply -> onPopBackStack(uiState.selectedMembers)
                is UserSelectorAction.OnFinishEdit -> onPopBackStack(null)
                is UserSelectorAction.OnOrganizationOrRoleSelectorClick ->
                    onOrganizationOrRoleSelectorClick(currentOrganizationOrRole)
                else -> viewModel.handleAction(action)
            }
        },
    )
}

/**
 * Stateless screen: a search field, the my-group drop-down, the organization (and role) selector
 * link, the suggested members and the selected members. Every user event goes out through onAction.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun UserSelectorScreen(
    uiState: UserSelectorUiState,
    onAction: (UserSelectorAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // May be null when no keyboard controller is available, hence the safe calls below.
    val controller = LocalSoftwareKeyboardController.current
    Surface(modifier = modifier) {
        Column {
            // The apply click goes through a MultipleEventsCutter remembered inside the actions
            // slot, so one instance handles every click on the apply button while the bar stays
            // composed.
            TopAppBar(
                title = { Text(text = stringResource(uiState.titleRes)) },
                navigationIcon = {
                    IconButton(
                        onClick = { onAction(UserSelectorAction.OnFinishEdit) },
                        content = ComposableSingletonsUserSelectorScreenKt.closeIcon,
                    )
                },
                actions = {
                    val cutter = remember { MultipleEventsCutter() }
                    Button(
                        onClick = { cutter.processEvent { onAction(UserSelectorAction.OnApply) } },
                        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp),
                        content = ComposableSingletonsUserSelectorScreenKt.applyButtonLabel,
                    )
                    Spacer(modifier = Modifier.width(14.dp))
                },
            )
            // The error field appears above the search field only while uiState holds an error.
            uiState.uiError?.let { uiError ->
                GaroonErrorField(
                    errorMessage = uiError.errorMessage(LocalContext.current),
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                )
            }
            // Every keystroke is sent as OnUpdateKeyword; the search itself starts only from the
            // keyboard's Search action, which then hides the keyboard.
            GaroonTextField(
                value = uiState.searchKeyword,
                onValueChange = { onAction(UserSelectorAction.OnUpdateKeyword(it)) },
                label = StringsR.string.user_selector_search_textfield_label,
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 8.dp)
                    .fillMaxWidth(),
                leadingIcon = ComposableSingletonsUserSelectorScreenKt.searchIcon,
                trailingIcon = {
                    // Shown only while there is a keyword; clearing sends an empty keyword.
                    if (uiState.searchKeyword.isNotEmpty()) {
                        IconButton(
                            onClick = { onAction(UserSelectorAction.OnUpdateKeyword("")) },
                            content = ComposableSingletonsUserSelectorScreenKt.clearIcon,
                        )
                    }
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        onAction(UserSelectorAction.OnSearch)
                        controller?.hide()
                    },
                ),
            )
            // The wrapped onAction hides the keyboard before forwarding, so opening the menu or
            // picking a group does not leave the keyboard over it.
            MySelectGroupDropdown(
                uiState = uiState,
                onAction = { action ->
                    controller?.hide()
                    onAction(action)
                },
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 4.dp)
                    .fillMaxWidth(),
            )
            // Roles can be picked only for shared-with members, as the organization selector is
            // opened with canSelectRole = purpose.isSharedWith.
            Text(
                text = stringResource(
                    if (uiState.purpose.isSharedWith) {
                        StringsR.string.follower_selector_organization_role_tree_text_button_label
                    } else {
                        StringsR.string.user_selector_organization_tree_text_button_label
                    },
                ),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .clickable {
                        // Hides the keyboard before asking to open the organization or role
                        // selector.
                        controller?.hide()
                        onAction(UserSelectorAction.OnOrganizationOrRoleSelectorClick)
                    }
                    .padding(vertical = 12.dp),
            )
            // Both cards take weight(1f), so they split the height left below the controls
            // equally.
            SelectableMembersCard(
                uiState = uiState,
                onAction = { action ->
                    controller?.hide()
                    onAction(action)
                },
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .weight(1f)
                    .fillMaxWidth(),
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Passes onAction unwrapped, so removing or reordering selected members does not hide
            // the keyboard.
            SelectedMembersCard(
                uiState = uiState,
                onAction = onAction,
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                    .weight(1f)
                    .fillMaxWidth(),
            )
        }
    }
}

/**
 * The drop-down lists the my-select groups; for shared-with members the default shared-with users
 * come first. Whether it is open follows uiState.selectableMemberGroups.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MySelectGroupDropdown(
    uiState: UserSelectorUiState,
    onAction: (UserSelectorAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // shouldShowMySelectGroups on this value is the only source for the menu's open state.
    val groups = uiState.selectableMemberGroups
    // The open state comes only from uiState; onExpandedChange just reports the request, so the
    // menu opens or closes once the view model updates selectableMemberGroups.
    ExposedDropdownMenuBox(
        expanded = groups.shouldShowMySelectGroups,
        onExpandedChange = { onAction(UserSelectorAction.OnMySelectGroupExpandedChange(it)) },
        modifier = modifier,
    ) {
        // A read-only anchor showing the chosen group's label, or an empty string when there is
        // none; typing is ignored.
        OutlinedTextField(
            value = uiState.selectedGroupLabel.orEmpty(),
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .menuAnchor(type = ExposedDropdownMenuAnchorType.PrimaryNotEditable),
            readOnly = true,
            label = { Text(text = stringResource(StringsR.string.user_selector_group_textfield_label)) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = groups.shouldShowMySelectGroups) },
            singleLine = true,
        )
        // Dismissing sends a close request, since the menu cannot close itself.
        ExposedDropdownMenu(
            expanded = groups.shouldShowMySelectGroups,
            onDismissRequest = { onAction(UserSelectorAction.OnMySelectGroupExpandedChange(false)) },
        ) {
            // The default shared-with entry fetches those users and then requests the menu to
            // close, in that order.
            if (uiState.purpose.isSharedWith) {
                DropdownMenuItem(
                    text = ComposableSingletonsUserSelectorScreenKt.defaultSharedWithLabel,
                    onClick = {
                        onAction(UserSelectorAction.OnUsersByDefaultSharedWithGet)
                        onAction(UserSelectorAction.OnMySelectGroupExpandedChange(false))
                    },
                )
            }
            // Loading shows one item that does nothing on click, and Success lists one item per
            // group; Initial and Error add no item, so the menu may hold only the shared-with
            // entry or nothing. A group click sends only OnUsersByMySelectGroupGet and leaves
            // closing to the view model.
            when (groups) {
                is SelectableMemberGroups.Loading -> DropdownMenuItem(
                    text = ComposableSingletonsUserSelectorScreenKt.loadingIndicator,
                    onClick = {},
                )

                is SelectableMemberGroups.Success -> groups.mySelectGroups.forEach { group ->
                    DropdownMenuItem(
                        text = { Text(text = group.label) },
                        onClick = { onAction(UserSelectorAction.OnUsersByMySelectGroupGet(group)) },
                    )
                }

                is SelectableMemberGroups.Initial, is SelectableMemberGroups.Error -> Unit
            }
        }
    }
}

@Composable
private fun SelectableMembersCard(
    uiState: UserSelectorUiState,
    onAction: (UserSelectorAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The header action adds all suggested members and is enabled by uiState.canAddAll.
    MembersCard(
        label = stringResource(StringsR.string.selector_suggested_label),
        actionLabel = stringResource(StringsR.string.user_selector_select_all_button_label),
        actionEnabled = uiState.canAddAll,
        onActionClick = { onAction(UserSelectorAction.OnMemberAddAll) },
        modifier = modifier,
    ) {
        // Initial and Error leave the card empty below its header.
        when (val selectable = uiState.selectableMembers) {
            is SelectableMembers.Initial, is SelectableMembers.Error -> Unit
            is SelectableMembers.Loading -> ComposableSingletonsUserSelectorScreenKt.loadingIndicator()
            is SelectableMembers.Success -> {
                // An empty result shows the not-found text, and the empty list below it adds no
                // rows.
                if (selectable.members.isEmpty()) {
                    Text(
                        text = stringResource(StringsR.string.user_selector_not_found_message),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.padding(start = 12.dp, top = 8.dp),
                    )
                }
                // Turned into a List so rows can be read by index.
                val members = selectable.members.toList()
                LazyColumn {
                    // Each row is built by SelectableUserItemContent from the members, the current
                    // selection and the purpose, then invoked for its index; no key is given, so
                    // rows are identified by position.
                    items(
                        count = members.size,
                        contentType = ContentTypeLookup(NoItemKey, members),
                        itemContent = { index ->
                            SelectableUserItemContent(
                                members,
                                uiState.selectedMembers,
                                { onAction(UserSelectorAction.OnMemberAdd(it)) },
                                uiState.purpose,
                            )(this, index)
                        },
                    )
                }
            }
        }
    }
}

@Composable
private fun SelectedMembersCard(
    uiState: UserSelectorUiState,
    onAction: (UserSelectorAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The header action clears the selection and is enabled by uiState.canClearAll.
    MembersCard(
        label = stringResource(StringsR.string.selector_selected_label),
        actionLabel = stringResource(StringsR.string.user_selector_deselect_all_button_label),
        actionEnabled = uiState.canClearAll,
        onActionClick = { onAction(UserSelectorAction.OnMemberClearAll) },
        modifier = modifier,
    ) {
        val members = uiState.selectedMembers
        LazyColumn {
            // The key lambda handed to SelectedUserKey joins position and id, e.g. index 2 with id
            // 7 gives "2:7", so the same member moved to another position yields a different
            // string.
            items(
                count = members.size,
                key = SelectedUserKey({ index, member -> "$index:${member.id}" }, members),
                contentType = SelectedUserContentType(members),
                itemContent = { index ->
                    SelectedUserItem(
                        items = members,
                        purpose = uiState.purpose,
                        onMemberCancel = { onAction(UserSelectorAction.OnMemberCancel(it)) },
                        onMemberUp = { onAction(UserSelectorAction.OnMemberUp(it)) },
                        onMemberDown = { onAction(UserSelectorAction.OnMemberDown(it)) },
                        members = members,
                    )(this, index)
                },
            )
        }
    }
}

/**
 * A rounded card with a header label, one header action and the content below.
 */
@Composable
private fun MembersCard(
    label: String,
    actionLabel: String,
    actionEnabled: Boolean,
    onActionClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // The neutral8 background with 8dp rounded corners lies behind both the header and the
    // content.
    Column(
        modifier = modifier.background(
            color = MaterialTheme.extendColors.neutral8,
            shape = RoundedCornerShape(8.dp),
        ),
    ) {
        // The label takes the remaining width, keeping the action button at the end.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = label,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelLarge,
                modifier = Modifier
                    .padding(start = 12.dp)
                    .weight(1f),
            )
            // When actionEnabled is false the button is disabled and ignores clicks.
            TextButton(onClick = onActionClick, enabled = actionEnabled) {
                Text(text = actionLabel)
            }
        }
        // The content is placed below the header, in the same column.
        content()
    }
}

/**
 * One member row: an avatar or icon, the name with the primary group below it, and the action
 * button at the end. A disabled action is drawn dimmed. belowSurfaceContent, when given, sits in a
 * row under the member.
 */
@Composable
internal fun UserSelectorListItem(
    member: ScheduleMember,
    purpose: UserSelectorPurpose,
    isActionButtonDisabled: Boolean,
    modifier: Modifier = Modifier,
    actionButton: @Composable () -> Unit = {},
    belowSurfaceContent: @Composable RowScope.() -> Unit = {},
) {
    Column(modifier = modifier) {
        // The transparent surface sets onSurfaceVariant as the content color for the member row,
        // including the action button, without drawing a background.
        Surface(
            color = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                MemberIcon(member = member, purpose = purpose)
                Column(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .weight(1f),
                ) {
                    Text(
                        text = member.displayName,
                        color = MaterialTheme.colorScheme.onSurface,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // Only attendees carry a primary group; other members, and attendees with a
                    // null or empty name, show the display name alone.
                    val primaryGroupName = (member as? Attendee)?.primaryGroupName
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
                // The alpha only dims the drawing; whether the action still takes clicks is left
                // to the action button passed in.
                Box(modifier = Modifier.alpha(if (isActionButtonDisabled) 0.3f else 1f)) {
                    actionButton()
                }
            }
        }
        // belowSurfaceContent is aligned to the end of a full-width row under the member; with the
        // default empty content the row takes no height.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            content = belowSurfaceContent,
        )
    }
}

/**
 * Users show their avatar and roles the role icon. An organization is an organization event among
 * attendees, and a plain organization among shared-with members.
 */
@Composable
private fun MemberIcon(member: ScheduleMember, purpose: UserSelectorPurpose) {
    // Attendee.Organization is tested first, then ScheduleMember.Role. Every other member gets
    // UserAvatar, with the avatar URL of an Attendee or null for anything else, and both status
    // flags fixed to false.
    when (member) {
        is Attendee.Organization -> if (purpose.isSharedWith) {
            // The light or dark drawable is chosen by isDarkTheme, the same way as for roles
            // below.
            Image(
                painter = painterResource(
                    if (isDarkTheme()) {
                        DesignSystemR.drawable.account_circle_full_fill_custom_organization_dark_32px
                    } else {
                        DesignSystemR.drawable.account_circle_full_fill_custom_organization_light_32px
                    },
                ),
                contentDescription = stringResource(StringsR.string.organization_role_selector_organization_icon_content_description),
                modifier = Modifier.size(40.dp),
            )
        } else {
            // Outside the shared-with purpose an organization uses one group-schedule image for
            // both themes.
            Image(
                painter = painterResource(DesignSystemR.drawable.group_schedule_select_40px),
                contentDescription = stringResource(
                    StringsR.string.schedule_registry_organization_event_icon_content_description,
                ),
                modifier = Modifier.size(40.dp),
            )
        }

        is ScheduleMember.Role -> Image(
            painter = painterResource(
                if (isDarkTheme()) {
                    DesignSystemR.drawable.account_circle_full_fill_custom_role_dark_32px
                } else {
                    DesignSystemR.drawable.account_circle_full_fill_custom_role_light_32px
                },
            ),
            contentDescription = stringResource(StringsR.string.organization_role_selector_role_icon_content_description),
            modifier = Modifier.size(40.dp),
        )

        else -> UserAvatar(
            avatarUrl = (member as? Attendee)?.avatarUrl,
            isInvalidUser = false,
            isNotUsingApp = false,
            size = 40.dp,
        )
    }
}
