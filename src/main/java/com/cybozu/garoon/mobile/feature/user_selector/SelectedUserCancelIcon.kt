/*
 * Draws a remove button for one selected member. Each tap hands that member back to
 * onMemberCancel, which does the removal. No enabled flag is passed, so the button stays active.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleMember

/**
 * 選択済みユーザーの解除ボタン
 *
 * @param onMemberCancel メンバー削除用のコールバック
 * @param member メンバー情報
 */
internal class SelectedUserCancelIcon(
    private val onMemberCancel: (ScheduleMember) -> Unit,
    private val member: ScheduleMember,
) {
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = { onMemberCancel(member) },
            content = ComposableSingletonsUserSelectorScreenKt.removeIcon,
        )
    }
}
