/*
 * Holds reusable composable lambdas for the user selector: icons with content descriptions, an
 * apply label, a loading spinner, a default label, empty slots and preview scenes. Each preview
 * fills UserSelectorUiState with fixed sample data and renders UserSelectorScreen or
 * UserSelectorListItem, covering one case each: loaded members, nothing selectable, nothing
 * selected, loading, initial, and a list item with or without a group. Because every lambda is an
 * object property, it is built once on first access and shared by all callers.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.core.model.OrganizationId
import com.cybozu.garoon.mobile.core.model.RoleId
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleMember
import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR
import com.cybozu.garoon.mobile.strings.R as StringsR

internal object ComposableSingletonsUserSelectorScreenKt {
    internal val searchIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DesignSystemR.drawable.search_24px),
            contentDescription = stringResource(StringsR.string.selector_search_content_description)
        )
    }
    /**
     * Uses the same cancel drawable as removeIcon. Only the content description differs, so
     * accessibility services can still tell the two actions apart.
     */
    internal val clearIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DesignSystemR.drawable.cancel_24px),
            contentDescription = stringResource(StringsR.string.selector_clear_button_content_description)
        )
    }
    internal val addIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DesignSystemR.drawable.add_circle_24px),
            contentDescription = stringResource(StringsR.string.selector_add_content_description)
        )
    }
    internal val removeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DesignSystemR.drawable.cancel_24px),
            contentDescription = stringResource(StringsR.string.selector_remove_content_description)
        )
    }
    internal val closeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DesignSystemR.drawable.close_24px),
            contentDescription = stringResource(StringsR.string.selector_close_button_content_description)
        )
    }
    internal val applyButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringsR.string.selector_apply_button_label),
            style = MaterialTheme.typography.labelLarge
        )
    }
    /**
     * The full-width Box with centre alignment puts the spinner in the horizontal middle of its
     * host, not at the start edge.
     */
    internal val loadingIndicator: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }
    internal val defaultSharedWithLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(StringsR.string.user_selector_schedule_follower_default_shared_with_label)
        )
    }
    /**
     * These are two distinct empty instances. A slot that must render nothing can take one without
     * a new lambda being allocated.
     */
    internal val emptySlot: @Composable () -> Unit = {}
    internal val secondEmptySlot: @Composable () -> Unit = {}
    /**
     * Loads every selectable kind: an organization, a role with id 456 and three users. The
     * selected list mixes that same role with two users. The first user's name and group are a
     * literal repeated ten times, to exercise long text. The arguments are positional, so they
     * must follow UserSelectorUiState's constructor order: title resource, empty string,
     * selectable members, selected list, member groups, null, purpose. The trailing empty lambda
     * makes whatever the screen calls through it do nothing.
     */
    internal val sharedWithPreview: @Composable () -> Unit = {
        UserSelectorScreen(
            UserSelectorUiState(
                StringsR.string.user_selector_from_registry_title,
                "",
                SelectableMembers.Success(
                    setOf(
                        Attendee.Organization(OrganizationId("123"), "組織"),
                        ScheduleMember.Role(RoleId("456"), "ロール"),
                        Attendee.User(UserId("1"), "User 1"),
                        Attendee.User(UserId("2"), "User 2"),
                        Attendee.User(UserId("3"), "User 3")
                    )
                ),
                listOf(
                    Attendee.User(
                        UserId("1"),
                        "長い名前".repeat(10),
                        "長い部署名".repeat(10)
                    ),
                    Attendee.User(UserId("2"), "User2"),
                    ScheduleMember.Role(RoleId("456"), "ロール")
                ),
                SelectableMemberGroups.Initial,
                null,
                UserSelectorPurpose.SharedWith
            ),
            {}
        )
    }
    /**
     * Selectable members have loaded as an empty set while two users are already selected.
     */
    internal val noSelectableMembersPreview: @Composable () -> Unit = {
        UserSelectorScreen(
            UserSelectorUiState(
                StringsR.string.user_selector_from_registry_title,
                "",
                SelectableMembers.Success(emptySet()),
                listOf(
                    Attendee.User(UserId("1"), "User 1"),
                    Attendee.User(UserId("2"), "User 2")
                ),
                SelectableMemberGroups.Initial,
                null,
                UserSelectorPurpose.RegistryAttendees
            ),
            {}
        )
    }
    /**
     * This is the reverse of the previous preview: two users are selectable and the selected list
     * is empty.
     */
    internal val noSelectedMembersPreview: @Composable () -> Unit = {
        UserSelectorScreen(
            UserSelectorUiState(
                StringsR.string.user_selector_from_registry_title,
                "",
                SelectableMembers.Success(
                    setOf(
                        Attendee.User(UserId("1"), "User 1"),
                        Attendee.User(UserId("2"), "User 2")
                    )
                ),
                emptyList(),
                SelectableMemberGroups.Initial,
                null,
                UserSelectorPurpose.RegistryAttendees
            ),
            {}
        )
    }
    /**
     * Selectable members are still Loading, with two users already selected.
     */
    internal val loadingPreview: @Composable () -> Unit = {
        UserSelectorScreen(
            UserSelectorUiState(
                StringsR.string.user_selector_from_registry_title,
                "",
                SelectableMembers.Loading,
                listOf(
                    Attendee.User(UserId("1"), "User 1"),
                    Attendee.User(UserId("2"), "User 2")
                ),
                SelectableMemberGroups.Initial,
                null,
                UserSelectorPurpose.RegistryAttendees
            ),
            {}
        )
    }
    /**
     * Selectable members are left at Initial. The first selected user reuses the long repeated
     * name and group.
     */
    internal val initialPreview: @Composable () -> Unit = {
        UserSelectorScreen(
            UserSelectorUiState(
                StringsR.string.user_selector_from_registry_title,
                "",
                SelectableMembers.Initial,
                listOf(
                    Attendee.User(
                        UserId("1"),
                        "長い名前".repeat(10),
                        "長い部署名".repeat(10)
                    ),
                    Attendee.User(UserId("2"), "User2")
                ),
                SelectableMemberGroups.Initial,
                null,
                UserSelectorPurpose.RegistryAttendees
            ),
            {}
        )
    }
    /**
     * Renders one list item for a user with no group, passing false as the third argument.
     */
    internal val listItemPreview: @Composable () -> Unit = {
        val user = Attendee.User(UserId("1"), "User 1")
        UserSelectorListItem(
            user,
            UserSelectorPurpose.RegistryAttendees,
            false,
            actionButton = listItemActionButton
        )
    }
    /**
     * listItemPreview's lambda reads this only when it runs, after the object is fully
     * initialized. Declaring it below its user is therefore fine.
     */
    internal val listItemActionButton: @Composable () -> Unit = {}
    internal val listItemWithGroupActionButton: @Composable () -> Unit = {}
    /**
     * Mirrors listItemPreview, but the user carries "Group 1" and the flag is true. The two
     * previews show the item with and without a group value.
     */
    internal val listItemWithGroupPreview: @Composable () -> Unit = {
        val user = Attendee.User(UserId("1"), "User 1", "Group 1")
        UserSelectorListItem(
            user,
            UserSelectorPurpose.RegistryAttendees,
            true,
            actionButton = listItemWithGroupActionButton
        )
    }
}
