package com.cybozu.garoon.mobile.core.model.notification

// Digestクラス
// 通知のダイジェスト情報を保持する。
// totalCountは、通知の合計件数を表す。
data class NotificationDigest(val totalCount: Int)
