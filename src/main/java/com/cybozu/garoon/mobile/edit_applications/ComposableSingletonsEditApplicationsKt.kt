/*
 * Holds the reusable composable pieces of the application-editing screen: icons for going back,
 * hiding, showing and dragging an application, the two section labels, a bottom spacer, empty slot
 * defaults and two preview renderings. Each piece is a lambda stored once in a property of a
 * singleton object, so every use passes the same instance instead of building a new lambda. The
 * three LazyItemScope lambdas only run inside lazy list items, while the rest fill plain
 * composable slots.
 */
package com.cybozu.garoon.mobile.edit_applications

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.model.fake.getFakeHomeAvailableApplications
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.strings.R as StringsR

object ComposableSingletonsEditApplicationsKt {
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.arrow_back_24px),
            stringResource(StringsR.string.common_go_back_button_content_description),
        )
    }

    /**
     * Padding covers start, top and end but not bottom, so the label sits 16dp below the previous
     * item and the rows that follow start right under it.
     */
    internal val visibleApplicationsListLabel: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(StringsR.string.edit_applications_visible_applications_list_label),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelLarge,
        )
    }

    internal val toInvisibleIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.cancel_24px),
            stringResource(StringsR.string.edit_applications_to_invisible_button_content_description),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }

    /**
     * Passed by position, the 12dp padding modifier and the tint go to Icon's modifier and tint
     * parameters, and the padding widens the touch area, e.g. a 24px-named icon at 24dp becomes
     * 48dp across.
     */
    internal val dragHandleIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.drag_handle_24px),
            stringResource(StringsR.string.edit_applications_application_handle_content_description),
            Modifier.padding(12.dp),
            MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }

    internal val invisibleApplicationsListLabel: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(StringsR.string.edit_applications_invisible_applications_list_label),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelLarge,
        )
    }

    internal val toVisibleIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.add_circle_24px),
            stringResource(StringsR.string.edit_applications_to_visible_button_content_description),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }

    internal val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(24.dp))
    }

    /**
     * Emits nothing, so a leading or trailing slot filled with this stays empty.
     */
    internal val defaultLeadingContent: @Composable () -> Unit = {}

    internal val defaultTrailingContent: @Composable () -> Unit = {}

    /**
     * Both list arguments get the same fake application list, so the preview shows populated data
     * wherever either list is displayed, with a no-op back handler.
     */
    internal val previewSuccess: @Composable () -> Unit = {
        EditApplicationsScreen(
            EditApplicationsUiState.Success(
                getFakeHomeAvailableApplications(),
                getFakeHomeAvailableApplications(),
            ),
            onBackClick = {},
        )
    }

    /**
     * Wraps a plain Throwable in a General UI error to render the error state without any real
     * failure.
     */
    internal val previewError: @Composable () -> Unit = {
        EditApplicationsScreen(
            EditApplicationsUiState.Error(GaroonUiError.General(Throwable("Network Error"))),
            onBackClick = {},
        )
    }
}
