package com.cybozu.garoon.mobile.core.ui.navigation

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import com.cybozu.garoon.mobile.core.model.notification.NotificationApplicationCode

/**
 * Carried as the plain code text, the same form the notification list deep link puts in its
 * applicationCode query; the empty text stands for All.
 */
val notificationApplicationCodeNavType = object : NavType<NotificationApplicationCode>(isNullableAllowed = false) {
    override fun get(bundle: Bundle, key: String): NotificationApplicationCode? {
        return bundle.getString(key)?.let { NotificationApplicationCode.fromValue(it) }
    }

    override fun parseValue(value: String): NotificationApplicationCode {
        return NotificationApplicationCode.fromValue(value)
    }

    override fun serializeAsValue(value: NotificationApplicationCode): String {
        return Uri.encode(value.value)
    }

    override fun put(bundle: Bundle, key: String, value: NotificationApplicationCode) {
        bundle.putString(key, value.value)
    }
}
