package com.cybozu.garoon.mobile.feature.widget_bulletin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.IconCompat
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.LazyListScope
import androidx.glance.appwidget.lazy.items
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text

import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileWidgetTheme
import com.cybozu.garoon.mobile.core.designsystem_widget.Typography
import com.cybozu.garoon.mobile.core.model.bulletin_widget.WidgetBulletinNotices
import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier
import com.cybozu.garoon.mobile.core.ui.displayDateTime
import com.cybozu.garoon.mobile.strings.R as StringsR

import kotlin.time.Instant

import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * 掲示板のお知らせ一覧ウィジェットの内容。
 */
@Composable
fun BulletinNotices(
    notices: WidgetBulletinNotices,
    timeZone: TimeZone,
    showFeedbackFooter: Boolean,
) {
    GaroonMobileWidgetTheme {
        BulletinWidgetScaffold(
            updateTime = notices.updateTime,
            timeZone = timeZone,
            unreadCount = notices.unreadAllCount,
            modifier = GlanceModifier.clickable(actionOpenBulletinNotificationList()),
        ) {
            Column(modifier = GlanceModifier.fillMaxSize()) {
                // In the empty state, the message column also uses defaultWeight, so it fills the
                // same space the list would and the footer stays at the bottom.
                if (notices.isEmpty()) {
                    // お知らせが0件のときの表示
                    Column(
                        modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = LocalContext.current.getString(StringsR.string.bulletin_widget_empty_message),
                            style = Typography.labelMedium.copy(color = GlanceTheme.colors.onSurfaceVariant),
                        )
                    }
                } else {
                    // The lambda is remembered with notices and timeZone as keys, so LazyColumn
                    // gets the same content lambda until one of them changes. showFeedbackFooter
                    // is not a key because the lambda never reads it. LocalContext is read inside
                    // each item body when it is composed, not captured here.
                    val itemContent: LazyListScope.() -> Unit = remember(notices, timeZone) {
                        {
                            // The header is a lazy item rather than a fixed Text, so it scrolls
                            // away with the notices.
                            item {
                                Text(
                                    text = LocalContext.current.getString(StringsR.string.notification_title),
                                    style = Typography.titleSmall.copy(
                                        color = GlanceTheme.colors.onSurface,
                                        fontWeight = FontWeight.Medium,
                                    ),
                                    modifier = GlanceModifier.padding(top = 8.dp, bottom = 4.dp),
                                )
                            }
                            val list = notices.notices
                            // Each row measures its date against notices.updateTime instead of the
                            // current clock, so the dates stay consistent with the scaffold's
                            // update time until the next refresh.
                            items(list) { notice ->
                                BulletinNoticeRow(
                                    notice = notice,
                                    timeZone = timeZone,
                                    now = notices.updateTime,
                                )
                            }
                            // The "show all" link is the last lazy item, so it appears only after
                            // scrolling past every notice. It opens the same list as the
                            // whole-widget click.
                            item {
                                // 「すべてのお知らせ」を開く
                                val context = LocalContext.current
                                Row(
                                    modifier = GlanceModifier
                                        .fillMaxWidth()
                                        .padding(vertical = 4.dp)
                                        .clickable(actionOpenBulletinNotificationList()),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    Text(
                                        text = context.getString(StringsR.string.bulletin_detail_mention_show_all_button_label),
                                        style = Typography.labelMedium.copy(color = GlanceTheme.colors.primary),
                                    )
                                    // The theme color is turned into a single ARGB value for this
                                    // context and fixed into the icon before it becomes an
                                    // ImageProvider.
                                    Image(
                                        provider = ImageProvider(
                                            IconCompat.createWithResource(context, R.drawable.chevron_right_24px)
                                                .setTint(GlanceTheme.colors.primary.getColor(context).toArgb())
                                                .toIcon(context),
                                        ),
                                        contentDescription = null,
                                    )
                                }
                            }
                        }
                    }
                    // defaultWeight lets the list take only the height left over in the Column, so
                    // the feedback footer below stays visible instead of being pushed off by a
                    // long list.
                    LazyColumn(modifier = GlanceModifier.fillMaxWidth().defaultWeight(), content = itemContent)
                }

                // The footer sits outside the LazyColumn and is shown in both the empty and the
                // non-empty state.
                if (showFeedbackFooter) {
                    BulletinFeedbackFooter()
                }
            }
        }
    }
}

/** [WidgetBulletinNotices.Notice] の1件分の行（タイトル・日時／投稿者・本文1行）。 */
@Composable
internal fun BulletinNoticeRow(
    notice: WidgetBulletinNotices.Notice,
    timeZone: TimeZone,
    now: Instant,
) {
    // A tap anywhere on the row opens that notice's detail. scrollToComment is passed through with
    // the identifier.
    Column(
        modifier = GlanceModifier
            .fillMaxWidth()
            .clickable(actionOpenBulletinDetail(notice.notificationIdentifier, notice.scrollToComment))
            .padding(vertical = 6.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (notice.hasAttachment) {
                val context = LocalContext.current
                Image(
                    provider = ImageProvider(
                        IconCompat.createWithResource(context, R.drawable.attach_file_20px)
                            .setTint(GlanceTheme.colors.onSurfaceVariant.getColor(context).toArgb())
                            .toIcon(context),
                    ),
                    contentDescription = context.getString(StringsR.string.notification_item_has_attachment_icon_content_description),
                    modifier = GlanceModifier.padding(end = 2.dp),
                )
            }
            // Only the title has a weight, so it shrinks next to the optional attachment icon and
            // is cut to one line rather than wrapping.
            Text(
                text = notice.title,
                modifier = GlanceModifier.defaultWeight(),
                style = Typography.titleSmall.copy(
                    color = GlanceTheme.colors.onSurface,
                    fontWeight = FontWeight.Medium,
                ),
                maxLines = 1,
            )
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            val context = LocalContext.current
            Image(
                provider = ImageProvider(
                    IconCompat.createWithResource(context, R.drawable.update_min)
                        .setTint(GlanceTheme.colors.onSurfaceVariant.getColor(context).toArgb())
                        .toIcon(context),
                ),
                contentDescription = null,
            )
            Text(
                text = notice.createdAt.toLocalDateTime(timeZone).displayDateTime(context, now, timeZone),
                modifier = GlanceModifier.padding(start = 4.dp),
                style = Typography.labelMedium.copy(color = GlanceTheme.colors.onSurfaceVariant),
                maxLines = 1,
            )
            Image(
                provider = ImageProvider(
                    IconCompat.createWithResource(context, R.drawable.person_min)
                        .setTint(GlanceTheme.colors.onSurfaceVariant.getColor(context).toArgb())
                        .toIcon(context),
                ),
                contentDescription = null,
                modifier = GlanceModifier.padding(start = 16.dp),
            )
            // The date Text has no weight and keeps its full width. The creator takes whatever
            // width is left and is cut to one line.
            Text(
                text = notice.creator,
                modifier = GlanceModifier.padding(start = 4.dp).defaultWeight(),
                style = Typography.labelMedium.copy(color = GlanceTheme.colors.onSurfaceVariant),
                maxLines = 1,
            )
        }

        // A blank body drops the third line, so that row has only the title and date/creator
        // lines.
        if (notice.body.isNotBlank()) {
            Text(
                text = notice.body,
                style = Typography.bodySmall.copy(color = GlanceTheme.colors.onSurfaceVariant),
                maxLines = 1,
            )
        }
    }
}

@Composable
private fun BulletinNoticesPreview() {
    // Fixed instants keep the preview stable. The first notice is 10 minutes before updateTime
    // (09:50 vs 10:00), the second is 1.5 hours before, and the third falls on the previous day in
    // UTC. The second notice repeats its title and body to show one-line truncation.
    val now = Instant.parse("2026-07-10T10:00:00Z")
    BulletinNotices(
        notices = WidgetBulletinNotices(
            notices = listOf(
                WidgetBulletinNotices.Notice(
                    title = "全社お知らせ",
                    creator = "taro",
                    body = "本文の抜粋がここに表示されます",
                    createdAt = Instant.parse("2026-07-10T09:50:00Z"),
                    notificationIdentifier = NotificationIdentifier(
                        module = "grn.bulletin",
                        submodule = "",
                        item = "33",
                    ),
                    scrollToComment = false,
                    hasAttachment = true,
                ),
                WidgetBulletinNotices.Notice(
                    title = "設備メンテのお知らせ（更新）".repeat(3),
                    creator = "taro",
                    body = "本文の抜粋".repeat(20),
                    createdAt = Instant.parse("2026-07-10T08:30:00Z"),
                    notificationIdentifier = NotificationIdentifier(
                        module = "grn.bulletin",
                        submodule = "",
                        item = "28",
                    ),
                    scrollToComment = false,
                    hasAttachment = true,
                ),
                WidgetBulletinNotices.Notice(
                    title = "社内懇親会の日程希望調査",
                    creator = "taro",
                    body = "未回答のアンケートがあります。",
                    createdAt = Instant.parse("2026-07-09T18:00:00Z"),
                    notificationIdentifier = NotificationIdentifier(
                        module = "grn.bulletin",
                        submodule = "grn.bulletin.survey_remind",
                        item = "32",
                    ),
                    scrollToComment = false,
                    hasAttachment = false,
                ),
            ),
            unreadAllCount = 12,
            updateTime = now,
        ),
        timeZone = TimeZone.UTC,
        showFeedbackFooter = true,
    )
}

@Composable
private fun BulletinNoticesEmptyPreview() {
    // The empty list shows the empty message together with the feedback footer.
    val now = Instant.parse("2026-07-10T10:00:00Z")
    BulletinNotices(
        notices = WidgetBulletinNotices(
            notices = emptyList(),
            unreadAllCount = 0,
            updateTime = now,
        ),
        timeZone = TimeZone.UTC,
        showFeedbackFooter = true,
    )
}
