/*
 * Names the push notification click events and the keys under which notification fields such as
 * body, abstract URL and creator avatar are stored.
 */
package com.cybozu.garoon.mobile.core.model.push

const val PUSH_NOTIFICATION_CLICK_EVENT = "push_notification_click_event"
const val PUSH_NOTIFICATION_MAIL_CLICK_EVENT = "push_notification_mail_click_event"
const val PUSH_NOTIFICATION_IS_ENHANCED_KEY = "push_notification_is_enhanced"
const val PUSH_NOTIFICATION_ABSTRACT_URL_KEY = "abstract_url"
const val PUSH_NOTIFICATION_TO_ME_FLAG_KEY = "to_me"
const val PUSH_NOTIFICATION_BODY_KEY = "body"
const val PUSH_NOTIFICATION_CREATOR_AVATAR_URL_KEY = "creator_avatar_url"
