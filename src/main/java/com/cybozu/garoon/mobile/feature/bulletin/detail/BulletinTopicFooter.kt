/*
 * Lays out the metadata under a bulletin topic body as label/value rows, each built by
 * BulletinTopicInfoRow. An expiry warning and a favour row follow when they apply. Date strings
 * come already formatted on UiBulletinTopicDetail, while the raw topicDetail supplies the names,
 * the category path and the flags. Favour clicks and opening the favour users are passed back to
 * the caller through callbacks.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.component.FavourRow
import com.cybozu.garoon.mobile.core.model.favour.Favour
import com.cybozu.garoon.mobile.strings.R

/**
 * Information under the topic body: the creator and creation time, the last update, the category
 * path and the posting period, then the favour row when the topic has favours.
 */
@Composable
internal fun BulletinTopicFooter(
    topic: UiBulletinTopicDetail,
    updatedFavour: Favour?,
    onFavourClick: () -> Unit,
    onFavourUsersOpen: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val topicDetail = topic.topicDetail
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Two spaces separate the creator name from the creation time. A creator "Admin" with a
        // creation time of 10:00 reads "Admin  10:00".
        BulletinTopicInfoRow(
            label = stringResource(R.string.bulletin_detail_topic_from_label),
            value = "${topicDetail.creator.name}  ${topic.formattedCreatedAt}",
        )
        // The updater is only known for topics updated by someone.
        topicDetail.updater?.let { updater ->
            BulletinTopicInfoRow(
                label = stringResource(R.string.bulletin_detail_topic_last_updater_label),
                value = updater,
            )
            // The update time only appears together with the updater. A topic with no updater
            // shows neither row, even though formattedUpdatedAt is still read from the model.
            BulletinTopicInfoRow(
                label = stringResource(R.string.bulletin_detail_topic_last_updated_at_label),
                value = topic.formattedUpdatedAt,
            )
        }
        // An empty path drops the row instead of showing a blank value. A path of [General, News]
        // reads "General > News".
        if (topicDetail.categoryPath.isNotEmpty()) {
            BulletinTopicInfoRow(
                label = stringResource(R.string.bulletin_detail_topic_category_label),
                value = topicDetail.categoryPath.joinToString(" > "),
            )
        }
        // The period row is always shown, expired or not.
        BulletinTopicInfoRow(
            label = stringResource(R.string.bulletin_detail_topic_period_label),
            value = topic.formattedPublicPeriod,
        )
        // The warning goes under the period row, which still shows the expired period.
        if (topicDetail.isExpired) {
            Text(
                text = stringResource(R.string.bulletin_detail_topic_expired_period_message),
                modifier = Modifier.padding(top = 4.dp),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // A favour made in this session wins over the one the topic was loaded with.
        val favour = updatedFavour ?: topicDetail.favour
        val favourName = topicDetail.favourName
        // Both values are required. A favour without a name, or a name with no favour from either
        // source, hides the row.
        if (favour != null && favourName != null) {
            // The users callback receives the same favour name that the row displays.
            FavourRow(
                favourName = favourName,
                isLiked = favour.isLiked,
                likeCount = favour.likeCount,
                onFavourClick = onFavourClick,
                onFavourUsersOpen = { onFavourUsersOpen(favourName) },
                modifier = Modifier.padding(top = 16.dp),
            )
        }
    }
}

/**
 * One metadata line, with a fixed 96 dp label column so the values in consecutive rows start at
 * the same x. The row adds 4 dp of top padding after any modifier that is passed in.
 */
@Composable
private fun BulletinTopicInfoRow(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.padding(top = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = label,
            modifier = Modifier.width(96.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        // The weight gives the value all the width left after the label. A long value wraps onto
        // more lines within that column rather than widening the row.
        Text(
            text = value,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
