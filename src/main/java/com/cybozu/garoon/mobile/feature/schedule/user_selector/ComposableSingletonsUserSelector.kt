/*
 * Gathers composable lambdas in one singleton object so each is built once and shared: icon slots
 * that pair a drawable with a localized content description, button labels, a centered progress
 * spinner, empty slots, and fixed sample renderings of UserSelector, UserSelectorListHeader and
 * UserSelectorListItem. The UserSelector samples keep the same title, empty third argument,
 * SelectableAttendeeGroups.Initial and empty callback, and vary only the SelectableAttendees
 * state, the second flag, the second list and the error given near the end. Plain literal data
 * (ids "1" to "3", short and repeated names) lets each state render without any loading.
 */
package com.cybozu.garoon.mobile.feature.schedule.user_selector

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

import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.strings.R.string

import java.io.IOException

/**
 * Every field is a composable lambda held in a val, so it is created once when the object
 * initializes and the same instance is returned on every read.
 */
internal object ComposableSingletonsUserSelectorKt {
    /**
     * Icon takes the painter and then the content description by position; stringResource resolves
     * the description during composition, so it follows the current configuration's locale.
     */
    internal val searchIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.search_24px),
            stringResource(string.selector_search_content_description)
        )
    }

    /**
     * Same Icon pattern as searchIcon, with the cancel drawable that removeIcon also uses.
     */
    internal val clearIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.cancel_24px),
            stringResource(string.selector_clear_button_content_description)
        )
    }

    /**
     * Same Icon pattern with the add-circle drawable and its own description.
     */
    internal val addIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.add_circle_24px),
            stringResource(string.selector_add_content_description)
        )
    }

    /**
     * Uses the same cancel drawable as clearIcon but a different content description, so
     * screen readers can tell removing apart from clearing.
     */
    internal val removeIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.cancel_24px),
            stringResource(string.selector_remove_content_description)
        )
    }

    /**
     * The RowScope receiver lets this lambda fill content slots typed RowScope.() -> Unit, the
     * type Material3 buttons use for their content; the label is drawn in labelLarge.
     */
    internal val applyButtonText: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(string.selector_apply_button_label),
            style = MaterialTheme.typography.labelLarge
        )
    }

    /**
     * Same Icon pattern with the close drawable.
     */
    internal val closeIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.close_24px),
            stringResource(string.selector_close_button_content_description)
        )
    }

    /**
     * fillMaxWidth plus Alignment.Center centers the spinner across the full width, while the
     * height stays the spinner's own.
     */
    internal val loadingIndicator: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) { CircularProgressIndicator() }
    }

    /**
     * Unlike applyButtonText it sets no style, so the text takes whatever style the surrounding
     * scope provides.
     */
    internal val selectAllButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(string.user_selector_select_all_button_label))
    }

    /**
     * Renders nothing.
     */
    internal val emptyContent: @Composable () -> Unit = {}

    /**
     * Same empty body as emptyContent but a distinct lambda instance, so the two are not the same
     * object.
     */
    internal val spareEmptyContent: @Composable () -> Unit = {}

    /**
     * Success holds three users with ids 1 to 3, and the second list holds ids 1 and 2, so two
     * entries overlap. The first entry of that list tests long text: the four-character name
     * repeated 10 times gives 40 characters, and the five-character third string gives 50.
     */
    internal val userSelector: @Composable () -> Unit = {
        UserSelector(
            stringResource(string.user_selector_from_registry_title),
            false,
            "",
            SelectableAttendees.Success(
                setOf(
                    Attendee.User(
                        UserId("1"),
                        "User 1"
                    ),
                    Attendee.User(
                        UserId("2"),
                        "User 2"
                    ),
                    Attendee.User(
                        UserId("3"),
                        "User 3"
                    )
                )
            ),
            listOf(
                Attendee.User(
                    UserId("1"),
                    "長い名前".repeat(10),
                    "長い部署名".repeat(10)
                ),
                Attendee.User(
                    UserId("2"),
                    "User2"
                )
            ),
            SelectableAttendeeGroups.Initial,
            null,
            true,
            null,
            {}
        )
    }

    /**
     * Success with emptySet while the second list still holds two users, so only the
     * SelectableAttendees side is empty.
     */
    internal val emptyUserSelector: @Composable () -> Unit = {
        UserSelector(
            stringResource(string.user_selector_from_registry_title),
            false,
            "",
            SelectableAttendees.Success(
                emptySet()
            ),
            listOf(
                Attendee.User(
                    UserId("1"),
                    "User 1"
                ),
                Attendee.User(
                    UserId("2"),
                    "User 2"
                )
            ),
            SelectableAttendeeGroups.Initial,
            null,
            true,
            null,
            {}
        )
    }

    /**
     * Loading state with no attendee set, so the sample shows how the selector renders before data
     * arrives, with the same two-user list as emptyUserSelector.
     */
    internal val loadingUserSelector: @Composable () -> Unit = {
        UserSelector(
            stringResource(string.user_selector_from_registry_title),
            false,
            "",
            SelectableAttendees.Loading,
            listOf(
                Attendee.User(
                    UserId("1"),
                    "User 1"
                ),
                Attendee.User(
                    UserId("2"),
                    "User 2"
                )
            ),
            SelectableAttendeeGroups.Initial,
            null,
            true,
            null,
            {}
        )
    }

    /**
     * Same data as userSelector, but with the second argument set to true.
     */
    internal val tooManyAttendeesUserSelector: @Composable () -> Unit = {
        UserSelector(
            stringResource(string.user_selector_from_registry_title),
            true,
            "",
            SelectableAttendees.Success(
                setOf(
                    Attendee.User(
                        UserId("1"),
                        "User 1"
                    ),
                    Attendee.User(
                        UserId("2"),
                        "User 2"
                    ),
                    Attendee.User(
                        UserId("3"),
                        "User 3"
                    )
                )
            ),
            listOf(
                Attendee.User(
                    UserId("1"),
                    "長い名前".repeat(10),
                    "長い部署名".repeat(10)
                ),
                Attendee.User(
                    UserId("2"),
                    "User2"
                )
            ),
            SelectableAttendeeGroups.Initial,
            null,
            true,
            null,
            {}
        )
    }

    /**
     * The Error state wraps GaroonUiError.General(IOException()), and a second, separate
     * General(IOException()) instance goes in the next-to-last argument, where every other
     * UserSelector sample here passes null.
     */
    internal val errorUserSelector: @Composable () -> Unit = {
        UserSelector(
            stringResource(string.user_selector_from_registry_title),
            false,
            "",
            SelectableAttendees.Error(GaroonUiError.General(IOException())),
            listOf(
                Attendee.User(
                    UserId("1"),
                    "長い名前".repeat(10),
                    "長い部署名".repeat(10)
                ),
                Attendee.User(
                    UserId("2"),
                    "User2"
                )
            ),
            SelectableAttendeeGroups.Initial,
            null,
            true,
            GaroonUiError.General(IOException()),
            {}
        )
    }

    /**
     * Both header flags true; listHeaderWithoutButton covers both false.
     */
    internal val listHeader: @Composable () -> Unit = {
        UserSelectorListHeader(
            "Title",
            true,
            true
        )
    }

    /**
     * Same title as listHeader with both flags false.
     */
    internal val listHeaderWithoutButton: @Composable () -> Unit = {
        UserSelectorListHeader(
            "Title",
            false,
            false
        )
    }

    /**
     * The reference to listItemLeadingContent sits inside the lambda body, so it is read only when the
     * lambda runs, after the object has finished initializing. Read directly in a property
     * initializer, that later val would still be null.
     */
    internal val listItem: @Composable () -> Unit = {
        UserSelectorListItem(
            Attendee.User(
                UserId("1"),
                "User 1"
            ),
            false,
            leadingContent = listItemLeadingContent
        )
    }

    /**
     * Empty leading slot; listItem reads it only when that lambda runs.
     */
    internal val listItemLeadingContent: @Composable () -> Unit = {}

    /**
     * The third Attendee.User argument adds a group line, and the second flag is true, unlike
     * listItem.
     */
    internal val selectedListItem: @Composable () -> Unit = {
        UserSelectorListItem(
            Attendee.User(
                UserId("1"),
                "User 1",
                "Group 1"
            ),
            true,
            leadingContent = selectedListItemLeadingContent
        )
    }

    /**
     * Empty leading slot read by selectedListItem at run time, a separate instance from
     * listItemLeadingContent.
     */
    internal val selectedListItemLeadingContent: @Composable () -> Unit = {}
}
