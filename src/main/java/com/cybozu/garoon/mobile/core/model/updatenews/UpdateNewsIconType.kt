/*
 * Fixed set of five icon kinds an update-news image or app can carry.
 */
package com.cybozu.garoon.mobile.core.model.updatenews

enum class UpdateNewsIconType {
    Schedule,
    Bulletin,
    General,
    Mail,
    Notification,
}
