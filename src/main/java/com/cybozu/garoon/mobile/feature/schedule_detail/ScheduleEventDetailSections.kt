/*
 * Building blocks for the schedule event detail screen: each section is a full-width padded column
 * closed by a divider, with a bold label row and content below. The three
 * ScheduleEventDetailSection overloads form a chain: the String overload wraps its text in
 * SectionLabel and passes it to the slot overload, which builds the label row and then calls the
 * base overload for padding and divider. The text helpers differ only in color and typography, and
 * MemberRow and AttendeeRow both feed NameRow, picking an icon from the member subtype.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.cybozu.garoon.mobile.core.designsystem.component.GaroonHorizontalDivider
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMember
import com.cybozu.garoon.mobile.strings.R
import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR

/**
 * Nudges the 20dp member icon down by 1dp in MemberRow and AttendeeRow, matching the 1dp downward
 * shift ChangedMark uses beside the label text.
 */
internal val NameIconOffset = 1.dp

@Composable
internal fun ScheduleEventDetailSection(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The divider sits in this outer column, outside the padded one, so it spans the full width
    // while the content keeps 16dp side and 12dp vertical insets.
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            content()
        }
        GaroonHorizontalDivider(color = MaterialTheme.extendColors.neutral6)
    }
}

@Composable
internal fun ScheduleEventDetailSection(
    label: String,
    modifier: Modifier = Modifier,
    isChanged: Boolean = false,
    labelTrailing: (@Composable () -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Turns the plain text and isChanged flag into a composable label, so every section label goes
    // through the same row layout below.
    ScheduleEventDetailSection(
        label = { SectionLabel(label, isChanged = isChanged) },
        modifier = modifier,
        labelTrailing = labelTrailing,
        content = content,
    )
}

@Composable
internal fun ScheduleEventDetailSection(
    label: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    labelTrailing: (@Composable () -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Content is added after the label row inside the same padded column, so the label and each
    // content child are spaced 4dp apart.
    ScheduleEventDetailSection(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weighted box takes all width the trailing slot does not use, pushing
            // labelTrailing to the end edge. When labelTrailing is null the label fills the whole
            // row.
            Box(modifier = Modifier.weight(1f)) {
                label()
            }
            labelTrailing?.invoke()
        }
        content()
    }
}

@Composable
internal fun SectionLabel(text: String, modifier: Modifier = Modifier, isChanged: Boolean = false) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When isChanged is false only the bold text is drawn, with no reserved space for the
        // mark.
        if (isChanged) {
            ChangedMark()
        }
        Text(
            text = text,
            color = MaterialTheme.extendColors.label,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

@Composable
private fun ChangedMark() {
    val description = stringResource(R.string.schedule_event_detail_changed_mark_content_description)
    // An 8dp error-colored dot with no text of its own. The semantics block gives it the localized
    // description so accessibility services can announce the change; without it the dot would
    // carry no meaning for them.
    Box(
        modifier = Modifier
            .size(8.dp)
            .offset(y = 1.dp)
            .background(
                color = MaterialTheme.colorScheme.error,
                shape = CircleShape,
            )
            .semantics {
                contentDescription = description
            },
    )
}

@Composable
internal fun SectionSubLabel(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.extendColors.label,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.bodyMedium,
    )
}

@Composable
internal fun SectionValue(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyLarge,
    )
}

@Composable
internal fun SectionSubValue(text: String, modifier: Modifier = Modifier, style: TextStyle = MaterialTheme.typography.bodyLarge) {
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = style,
    )
}

@Composable
internal fun MemberRow(member: ScheduleEventMember, modifier: Modifier = Modifier) {
    NameRow(
        iconRes = member.iconRes(),
        name = member.displayName,
        modifier = modifier,
        iconOffset = NameIconOffset,
    )
}

@Composable
internal fun AttendeeRow(attendee: ScheduleEventMember.Attendee, modifier: Modifier = Modifier) {
    // Attendees get their own icon mapping, so an Organization attendee shows a different icon
    // than the same subtype does in MemberRow.
    NameRow(
        iconRes = attendee.attendeeIconRes(),
        name = attendee.displayName,
        modifier = modifier,
        iconOffset = NameIconOffset,
        leading = if (attendee is ScheduleEventMember.User && attendee.isConflict) {
            ComposableSingletonsScheduleEventDetailSectionsKt.conflictIcon
        } else {
            null
        },
    )
}

@Composable
internal fun NameRow(
    @DrawableRes iconRes: Int,
    name: String,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.bodyLarge,
    iconOffset: Dp = 0.dp,
    leading: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description because the name text next to it already identifies
        // the member. Its fixed 20dp size matches the 20px drawables chosen by the icon mappers.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .offset(y = iconOffset),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        leading?.invoke()
        // Weight plus a single ellipsized line keep the row one line high. A long name is cut off
        // with an ellipsis, so the trailing slot stays visible at the end instead of being pushed
        // off the row.
        Text(
            text = name,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = style,
        )
        trailing?.invoke()
    }
}

@Composable
internal fun SupplementaryText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium,
    )
}

/**
 * The when has no else branch, so it compiles only while User, Organization and Role cover every
 * member type. Adding a subtype forces a new icon choice here.
 */
@DrawableRes
private fun ScheduleEventMember.iconRes(): Int =
    when (this) {
        is ScheduleEventMember.User -> DesignSystemR.drawable.person_20px
        is ScheduleEventMember.Organization -> DesignSystemR.drawable.account_tree_20px
        is ScheduleEventMember.Role -> DesignSystemR.drawable.group_20px
    }

/**
 * Attendees map to only User and Organization. Organization uses the calendar icon here, unlike
 * the tree icon used by iconRes.
 */
@DrawableRes
private fun ScheduleEventMember.Attendee.attendeeIconRes(): Int =
    when (this) {
        is ScheduleEventMember.User -> DesignSystemR.drawable.person_20px
        is ScheduleEventMember.Organization -> DesignSystemR.drawable.calendar_today_20px
    }
