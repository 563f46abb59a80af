/*
 * Renders one row of the selectable user list for a given index. It reads the member from items
 * and checks it against the already-chosen members to decide whether adding is allowed.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleMember

/**
 * 選択可能なユーザー一覧の各行
 * 行または追加ボタンのクリックでメンバーを追加する
 */
class SelectableUserItemContent(
    private val items: List<ScheduleMember>,
    private val members: List<ScheduleMember>,
    private val onMemberAdd: (member: ScheduleMember) -> Unit,
    private val purpose: UserSelectorPurpose,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the list lookup throws.
        val member = items[index]
        // contains compares with equals, so a member equal to one already chosen counts as added.
        val isAlreadyAdded = members.contains(member)
        val modifier =
            Modifier
                .padding(start = 2.dp, top = 0.dp, end = 12.dp, bottom = 8.dp)
                .fillMaxWidth()
                .clickable { onMemberAdd(member) }
        UserSelectorListItem(
            member = member,
            purpose = purpose,
            isActionButtonDisabled = isAlreadyAdded,
            modifier = modifier,
            actionButton = {
                IconButton(onClick = { onMemberAdd(member) }, enabled = !isAlreadyAdded, content = ComposableSingletonsUserSelectorScreenKt.addIcon)
            },
        )
    }
}
