/*
 * Holds one read value and two unread values, so isUnread and isRead are always opposites.
 */
package com.cybozu.garoon.mobile.core.model.bulletin

enum class BulletinTopicReadStatus {
    READ,
    CREATED_UNREAD,
    MODIFIED_UNREAD;
    val isUnread: Boolean
        get() = this != READ

    val isRead: Boolean
        get() = this == READ
}
