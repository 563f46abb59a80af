package com.cybozu.garoon.mobile

/**
 * Routing outcome for an incoming intent. Browser is the fallback when nothing else matches.
 */
internal enum class DeepLinkTarget {
    SettingFile,
    Home,
    NotificationList,
    BulletinDetail,
    Browser,
}
