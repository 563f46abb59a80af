/*
 * Shows mention names as "@name" labels in a wrapping row, with an optional toggle that switches
 * between a collapsed list and the full list. Mentions keeps no state of its own: the caller
 * passes isExpanded and gets each toggle through onExpandChange. AnimatedContent cross-fades
 * between the two layouts. MentionsPreview shows four variants inside the app theme.
 */
package com.cybozu.garoon.mobile.core.designsystem.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.strings.R

/**
 * Clicking the toggle only calls onExpandChange with the negated flag, so nothing changes on
 * screen until the caller passes the new isExpanded back in.
 */
@Composable
fun Mentions(
    mentionNames: MentionNames,
    isExpanded: Boolean,
    onExpandChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The lambda reads targetExpanded, not isExpanded, so the outgoing row keeps its own name
        // list while it fades out and the incoming row fades in.
        AnimatedContent(
            targetState = isExpanded,
            modifier = Modifier.fillMaxWidth(),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
        ) { targetExpanded ->
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Only loaded names can be shown in full; otherwise the collapsed list is used
                val names = when {
                    targetExpanded && mentionNames is MentionNames.Loaded -> mentionNames.allMentionNames
                    else -> mentionNames.collapsedMentionNames
                }
                // Each label is limited to one line with an ellipsis, so a long name is cut off
                // rather than wrapped; FlowRow moves whole labels onto the next row when space
                // runs out.
                names.forEach { name ->
                    Text(
                        text = "@$name",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
        // The toggle is drawn only when isExpandable is true; its label is the hide text while
        // expanded and the show-all text while collapsed.
        if (mentionNames.isExpandable) {
            // The top padding comes before clickable, so it lies outside the click area, while the
            // vertical padding after clickable enlarges the tappable region around the text.
            Text(
                text = stringResource(
                    id =
                    if (isExpanded) {
                        R.string.bulletin_detail_mention_hide_button_label
                    } else {
                        R.string.bulletin_detail_mention_show_all_button_label
                    },
                ),
                modifier = Modifier
                    .padding(top = 2.dp)
                    .clickable { onExpandChange(!isExpanded) }
                    .padding(vertical = 2.dp),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

@Composable
fun MentionsPreview() {
    val visibleMentions = listOf("加藤 美咲", "佐藤 昇", "高橋 健太")
    // This gives five names: the three visible names followed by two more.
    val allMentions = visibleMentions + listOf("田中 一郎", "鈴木 花子")
    GaroonMobileTheme {
        Column(
            modifier = Modifier
                .background(color = MaterialTheme.colorScheme.surface)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Both lists hold the same two names, shown collapsed.
            Mentions(
                mentionNames = MentionNames.Loaded(
                    visibleMentions.take(2),
                    visibleMentions.take(2),
                ),
                isExpanded = false,
                onExpandChange = {},
            )

            // Three of the five names are in the collapsed list, shown collapsed.
            Mentions(
                mentionNames = MentionNames.Loaded(
                    visibleMentions,
                    allMentions,
                ),
                isExpanded = false,
                onExpandChange = {},
            )

            // EXPANDED
            Mentions(
                mentionNames = MentionNames.Loaded(
                    visibleMentions,
                    allMentions,
                ),
                isExpanded = true,
                onExpandChange = {},
            )

            // A NotLoaded value would show only its collapsed names even if isExpanded were true,
            // because the expanded branch requires Loaded.
            Mentions(
                mentionNames = MentionNames.NotLoaded(
                    visibleMentions,
                ),
                isExpanded = false,
                onExpandChange = {},
            )
        }
    }
}
