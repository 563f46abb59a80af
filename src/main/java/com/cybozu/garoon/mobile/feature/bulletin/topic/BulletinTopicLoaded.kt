/*
 * Renders a paged list of bulletin topics under a category header. The list reads straight from
 * LazyPagingItems, and indexing an item there is what makes Paging fetch further pages. Each
 * loaded topic becomes a clickable BulletinTopicItem followed by a divider. A loading row is added
 * at the end while the append load state is Loading, and taps hand the topic back through
 * onTopicClick.
 */
package com.cybozu.garoon.mobile.feature.bulletin.topic

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonHorizontalDivider
import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR
import com.cybozu.garoon.mobile.strings.R as StringR

/**
 * The topics of a category under the category header. More pages load as the list is scrolled,
 * with a spinner row at the end while the next page is on its way.
 */
@Composable
internal fun BulletinTopicsLoaded(
    categoryName: String,
    bulletinTopics: LazyPagingItems<UiBulletinTopic>,
    onTopicClick: (UiBulletinTopic) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        BulletinTopicHeader(
            categoryName = categoryName,
            modifier = Modifier.fillMaxWidth(),
        )
        // The weight makes the list fill the space left under the header. The list scrolls within
        // that space instead of growing past it.
        LazyColumn(modifier = Modifier.weight(1f)) {
            // Keys come from the topic id, so a row keeps its identity when items shift as pages
            // load.
            items(
                count = bulletinTopics.itemCount,
                key = bulletinTopics.itemKey { it.id.id },
            ) { index ->
                // A null entry is a placeholder not loaded yet; it takes no row.
                val topic = bulletinTopics[index] ?: return@items
                // clickable sits before the padding that BulletinTopicItem adds, so the whole
                // padded row is the tap target.
                BulletinTopicItem(
                    topic = topic,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onTopicClick(topic) },
                )
                // Every topic gets a divider after it, the last one included.
                GaroonHorizontalDivider()
            }
            // Only the append state is checked. Refresh and prepend loads add no row here, and an
            // append error shows nothing.
            if (bulletinTopics.loadState.append is LoadState.Loading) {
                item(content = ComposableSingletonsBulletinTopicLoaded.loadingItem)
            }
        }
    }
}

/**
 * One topic: the unread dot, the subject, then the creator and the date, and an attachment icon
 * when the topic has files.
 */
@Composable
private fun BulletinTopicItem(
    topic: UiBulletinTopic,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The same isUnread flag drives both the dot and the bold subject below, so the two always
        // agree.
        if (topic.readStatus.isUnread) {
            val unreadDescription = stringResource(StringR.string.bulletin_board_unread_icon_content_description)
            // The unread description sits on the Row that wraps the dot, so a screen reader
            // announces the status. It is read outside the semantics lambda because stringResource
            // is composable.
            Row(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .semantics { contentDescription = unreadDescription },
                content = ComposableSingletonsBulletinTopicLoaded.badgeDot,
            )
        }
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = topic.subject,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = if (topic.readStatus.isUnread) FontWeight.Bold else FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodyLarge,
            )
            Row(modifier = Modifier.padding(top = 4.dp)) {
                // With fill = false the name takes only the width it needs, so a short name puts
                // the date right after it. A long name shrinks and ellipsizes while the date keeps
                // its full width.
                Text(
                    text = topic.creator.name,
                    modifier = Modifier.weight(1f, fill = false),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelMedium,
                )
                Text(
                    text = topic.displayDateTime,
                    modifier = Modifier.padding(start = 8.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
        if (topic.hasFile) {
            Icon(
                painter = painterResource(DesignSystemR.drawable.attach_file_20px),
                contentDescription = stringResource(StringR.string.bulletin_board_attachment_icon_content_description),
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(20.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
