package com.cybozu.garoon.mobile.core.model.schedule

/**
 * スケジュールのコメント
 *
 * @param comments コメント一覧
 * @param cursor 次ページカーソル
 * @param hasNext 次ページが存在するか
 */
data class ScheduleEventComments(
    val comments: List<ScheduleEventComment>,
    val cursor: ScheduleEventCommentId?,
    val hasNext: Boolean,
)
