/*
 * Intent extra keys under which each of the three NotificationIdentifier fields is stored and read
 * back.
 */
package com.cybozu.garoon.mobile.core.model.notification

// NotificationIdentifierをintentから復元するためのキー
const val NOTIFICATION_IDENTIFIER_MODULE_KEY = "module"
const val NOTIFICATION_IDENTIFIER_SUBMODULE_KEY = "submodule"
const val NOTIFICATION_IDENTIFIER_ITEM_KEY = "item"
