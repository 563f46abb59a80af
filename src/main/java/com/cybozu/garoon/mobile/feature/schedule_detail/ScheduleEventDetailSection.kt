/*
 * File-private enum naming the detail screen's parts: body, comments header and comments.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

private enum class ScheduleEventDetailSection {
    BODY,
    COMMENTS_HEADER,
    COMMENTS
}
