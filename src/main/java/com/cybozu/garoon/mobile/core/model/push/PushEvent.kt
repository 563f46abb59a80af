/*
 * A push event either refreshes the alarm, carries a notification to display, or deletes one. The
 * last two share module, submodule and item, which form a tag that identifies the notification.
 */
package com.cybozu.garoon.mobile.core.model.push

import java.net.URL

sealed interface PushEvent {
    data object RefreshAlarm: PushEvent
    
    interface NotificationUniqueTag {
        val module: String
        val submodule: String
        val item: String

        /**
         * Joins the parts with hyphens: module a, submodule b and item c give a-b-c.
         */
        val tag: String
            get() = "$module-$submodule-$item"

        val id: Int
            get() = 0
    }
    
    data class PushNotification(
        val abstractUrl: URL?,
        val body: String,
        val enhanceEnabled: Boolean,
        val toMe: Boolean,
        override val module: String,
        override val submodule: String,
        override val item: String,
        val creatorAvatarUrl: URL?
    ): PushEvent, NotificationUniqueTag {
        val isEnhanced = enhanceEnabled && toMe
        /**
         * True only when the abstract URL is present and its text contains the mail list path; a
         * null URL gives false.
         */
        val isMail = abstractUrl?.toString()?.contains("/mail/mobile/mail_list.csp") == true
    }
    
    data class DeleteNotification(
        override val module: String,
        override val submodule: String,
        override val item: String,
    ): PushEvent, NotificationUniqueTag
}
