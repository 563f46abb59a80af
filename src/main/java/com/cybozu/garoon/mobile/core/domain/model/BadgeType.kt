/*
 * Badge kinds that BadgeRepository takes; only one kind is defined.
 */
package com.cybozu.garoon.mobile.core.domain.model

public enum class BadgeType {
    NOTIFICATION_BROWSER_READ_UNREAD,
}
