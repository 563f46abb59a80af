/*
 * Draws the upward arrow icon for a selected member. Its accessibility description is built from
 * the member's display name and, for attendees, the primary group name.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleMember
import com.cybozu.garoon.mobile.strings.R as StringsR

/**
 * 選択済みユーザーの上矢印アイコン
 *
 * @param member メンバー情報
 */
internal class SelectedUserUpIcon(private val member: ScheduleMember) {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(DesignSystemR.drawable.arrow_upward_24px),
            contentDescription = stringResource(
                StringsR.string.user_selector_attendee_up_button_content_description,
                member.displayName,
                (member as? Attendee)?.primaryGroupName.orEmpty(),
            ),
        )
    }
}
