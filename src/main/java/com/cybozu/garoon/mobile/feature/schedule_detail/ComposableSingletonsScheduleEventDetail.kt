/*
 * Holds fixed pieces of the schedule event detail UI as top-level composable lambdas: a
 * repeating-comment notice, a back arrow, button labels, candidate-confirm dialog texts and
 * chevron icons. Each value is created once, when the file's top-level values are initialized, so
 * a caller that passes one into a slot hands over the same instance every time. None of them keeps
 * state; the text and colors come from string resources and MaterialTheme when the lambda is
 * composed. The receiver type of each value decides which slot it fits, such as RowScope for
 * row-based button content.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR
import com.cybozu.garoon.mobile.strings.R as StringsR

val repeatingCommentNoticeLambda: @Composable () -> Unit = {
    ScheduleEventRepeatingCommentNotice()
}

/**
 * The content description comes from a string resource so screen readers announce the back action,
 * and the icon size is fixed at 24dp.
 */
val backButtonIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(DesignSystemR.drawable.arrow_back_24px),
        contentDescription = stringResource(StringsR.string.common_go_back_button_content_description),
        modifier = Modifier.size(24.dp)
    )
}

/**
 * The onPrimary text color gives contrast on a container drawn in the primary color; on other
 * backgrounds that contrast is not ensured.
 */
val retryButtonTextLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(StringsR.string.schedule_event_detail_retry_button_label),
        color = MaterialTheme.colorScheme.onPrimary,
        style = MaterialTheme.typography.labelLarge
    )
}

/**
 * A null contentDescription makes accessibility services treat the chevron as decorative; the
 * other three chevron values render the same icon the same way.
 */
val chevronRightIcon1Lambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(DesignSystemR.drawable.chevron_right_24px),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

val chevronRightIcon2Lambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(DesignSystemR.drawable.chevron_right_24px),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

/**
 * The ColumnScope receiver means this label fits only slots whose content runs in a column scope,
 * unlike the RowScope button labels here.
 */
val pcViewButtonTextLambda: @Composable ColumnScope.() -> Unit = {
    Text(
        text = stringResource(StringsR.string.schedule_event_detail_pc_view_button_label),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.bodyLarge
    )
}

val candidateConfirmDialogTitleLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(StringsR.string.schedule_event_detail_candidate_confirm_dialog_title)
    )
}

val candidateConfirmDialogMessageLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(StringsR.string.schedule_event_detail_candidate_confirm_dialog_message)
    )
}

/**
 * No color or style is given, so the text takes the content color and text style supplied by the
 * enclosing composable.
 */
val candidateConfirmDialogDetermineButtonTextLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(StringsR.string.schedule_event_detail_candidate_confirm_dialog_determine_button_label)
    )
}

val cancelButtonTextLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(StringsR.string.common_dialog_cancel_button_label)
    )
}

val chevronRightIcon3Lambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(DesignSystemR.drawable.chevron_right_24px),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

val chevronRightIcon4Lambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(DesignSystemR.drawable.chevron_right_24px),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}
