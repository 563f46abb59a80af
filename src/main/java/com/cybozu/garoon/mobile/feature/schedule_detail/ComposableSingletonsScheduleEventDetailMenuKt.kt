/*
 * Holds fixed composable lambdas for the icon and label slots of the schedule event detail menu
 * items (attend, leave, attendees' and facilities' day schedule, copy URL), plus the overflow menu
 * button icon. Each lambda is created once as a property of this object, so callers pass the same
 * instance into a slot rather than building a new lambda on every recomposition.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.cybozu.garoon.mobile.core.designsystem.R as CoreDesignsystemR
import com.cybozu.garoon.mobile.strings.R as StringsR

internal object ComposableSingletonsScheduleEventDetailMenuKt {
    /**
     * The item icons pass a null content description, which leaves them out of accessibility
     * announcements, and take the onSurfaceVariant tint from the current theme; attend and leave
     * use this module's own R drawables, the rest use the design system's.
     */
    internal val attendIcon: @Composable () -> Unit = { Icon(
    painter = painterResource(id = R.drawable.person_add_24px), contentDescription = null,
    tint = MaterialTheme.colorScheme.onSurfaceVariant
)
    }

    internal val leaveIcon: @Composable () -> Unit = { Icon(
    painter = painterResource(id = R.drawable.person_cancel_24px), contentDescription = null,
    tint = MaterialTheme.colorScheme.onSurfaceVariant
)
    }

    internal val dayScheduleIcon: @Composable () -> Unit = { Icon(
    painter = painterResource(id = CoreDesignsystemR.drawable.user_facility_24px),
    contentDescription = null,
    tint = MaterialTheme.colorScheme.onSurfaceVariant
)
    }

    internal val copyUrlIcon: @Composable () -> Unit = { Icon(
    painter = painterResource(id = CoreDesignsystemR.drawable.link_24px),
    contentDescription = null,
    tint = MaterialTheme.colorScheme.onSurfaceVariant
)
    }

    /**
     * Unlike the item icons, this one has a content description, so screen readers announce it,
     * and it sets no tint, so Icon falls back to LocalContentColor.
     */
    internal val moreMenuIcon: @Composable () -> Unit = { Icon(painter = painterResource(id = CoreDesignsystemR.drawable.more_vert_24px),
    contentDescription = stringResource(id = StringsR.string.common_other_menu_button_content_description))
    }

    /**
     * Labels resolve their text through stringResource during composition, so they follow the
     * current locale.
     */
    internal val attendLabel: @Composable () -> Unit = { Text(text = stringResource(id = StringsR.string.schedule_detail_menu_attend_label)) }

    internal val leaveLabel: @Composable () -> Unit = { Text(text = stringResource(id = StringsR.string.schedule_detail_menu_leave_label)) }

    internal val dayScheduleLabel: @Composable () -> Unit = { Text(text = stringResource(id = StringsR.string.schedule_detail_menu_attendees_facilities_day_schedule_label)) }

    internal val copyUrlLabel: @Composable () -> Unit = { Text(text = stringResource(id = StringsR.string.schedule_detail_menu_copy_url_label)) }

}
