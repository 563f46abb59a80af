package com.cybozu.garoon.mobile.core.domain.usecase

/**
 * ナビゲーション後のイベント
 */
enum class NavigationEvent {
    /** 何もなし */
    NOOP,

    /** バージョンアップ促しダイアログ表示 */
    RequireUpdate,

    /** 接続先設定 */
    ConnectionSetting,

    /** 最新バージョン通知 */
    UpdateNews,

    /** オンボーディング */
    Onboarding,

    /** リモートお知らせ */
    RemoteAnnouncements,

    /** 完了 */
    Completed
}
