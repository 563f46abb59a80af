/*
 * Fetches one bulletin topic and then the current time zone, one after the other in a single
 * suspend call, and returns both as a pair.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicDetail
import com.cybozu.garoon.mobile.core.ui.navigation.BulletinDetailNavigateFrom
import kotlinx.coroutines.flow.first
import kotlinx.datetime.TimeZone

internal class LoadTopicDetailWithTimeZone(
    private val viewModel: BulletinDetailViewModel,
) {
    suspend operator fun invoke(): Pair<BulletinTopicDetail, TimeZone> {
        // The read flag sent with the request depends on where the screen was opened from
        val isRead = when (viewModel.route.navigateFrom) {
            // Opened from the topic list, the request gets no read flag (null); every other entry
            // point passes an explicit true or false.
            BulletinDetailNavigateFrom.BulletinTopics -> null
            BulletinDetailNavigateFrom.PushNotification,
            BulletinDetailNavigateFrom.Widget,
            BulletinDetailNavigateFrom.NotificationUnread,
            -> false

            BulletinDetailNavigateFrom.NotificationRead -> true
        }
        val topic = viewModel.bulletinTopicRepository.getTopic(
            topicId = viewModel.topicId,
            isRead = isRead,
        )
        // first() takes only the flow's first value, so later time-zone changes are not picked up
        // by this call.
        val timeZone = viewModel.timeZoneRepository.getFlow(useCache = true).first()
        return Pair(topic, timeZone)
    }
}
