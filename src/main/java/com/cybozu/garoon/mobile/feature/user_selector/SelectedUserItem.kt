/*
 * Draws one row of the selected-member list: it reads the member at the given index and shows it
 * with a cancel action and up and down arrow buttons. Each callback gets that member through a
 * small wrapper, and the row itself changes no list. The caller is expected to apply the cancel or
 * reorder and pass new lists back in. The up arrow is disabled on the first row. The down arrow is
 * disabled when index equals members.lastIndex, which is checked against members rather than
 * items.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleMember

/**
 * onMemberUp and onMemberDown can only be reached through arrows that are enabled, so the first
 * row never calls up.
 */
internal class SelectedUserItem(
    private val items: List<ScheduleMember>,
    private val purpose: UserSelectorPurpose,
    private val onMemberCancel: (ScheduleMember) -> Unit,
    private val onMemberUp: (ScheduleMember) -> Unit,
    private val onMemberDown: (ScheduleMember) -> Unit,
    private val members: List<ScheduleMember>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Throws IndexOutOfBoundsException when index lies outside items.
        val member = items[index]
        // Keying by member ties each row's remembered state to that member rather than to its
        // position, so state moves with the row when it is shifted up or down.
        key(member) {
            UserSelectorListItem(
                member = member,
                purpose = purpose,
                isActionButtonDisabled = false,
                modifier = Modifier
                    .padding(start = 2.dp, bottom = 8.dp)
                    .fillMaxWidth(),
                actionButton = { SelectedUserCancelIcon(onMemberCancel, member)() },
                belowSurfaceContent = {
                    // Disabled arrows keep the content color at reduced alpha.
                    IconButton(
                        onClick = SelectedUserUpAction(onMemberUp, member),
                        enabled = index != 0,
                        colors = IconButtonDefaults.iconButtonColors().let {
                            it.copy(disabledContentColor = it.contentColor.copy(alpha = 0.3f))
                        },
                    ) {
                        SelectedUserUpIcon(member)()
                    }
                    IconButton(
                        onClick = SelectedUserDownAction(onMemberDown, member),
                        enabled = index != members.lastIndex,
                        colors = IconButtonDefaults.iconButtonColors().let {
                            it.copy(disabledContentColor = it.contentColor.copy(alpha = 0.3f))
                        },
                    ) {
                        SelectedUserDownIcon(member)()
                    }
                },
            )
        }
    }
}
