/*
 * Binds a member to the move-up callback, giving a no-argument click handler that forwards that
 * same member each time.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleMember

/**
 * 選択済みユーザーの上矢印ボタンのクリック処理
 * 選択済みユーザーの中でユーザーの順番を上げる
 *
 * @param onMemberUp 参加者順序変更用コールバック
 * @param member 操作対象のメンバー情報
 */
internal class SelectedUserUpAction(
    private val onMemberUp: (ScheduleMember) -> Unit,
    private val member: ScheduleMember,
) : () -> Unit {
    override fun invoke() = onMemberUp(member)
}
