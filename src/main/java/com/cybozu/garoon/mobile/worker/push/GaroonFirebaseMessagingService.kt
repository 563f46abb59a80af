package com.cybozu.garoon.mobile.worker.push

import android.content.Context
import android.content.Intent
import com.cybozu.garoon.mobile.core.domain.resolveOrNull
import com.cybozu.garoon.mobile.core.model.push.PushEvent
import com.cybozu.garoon.mobile.strings.R
import java.net.URL

internal fun PushEvent.PushNotification.title(context: Context): String =
    if (isEnhanced) {
        "${context.getString(R.string.app_name)} ${context.getString(R.string.notification_to_me_title_label)}"
    } else {
        context.getString(R.string.app_name)
    }

/**
 * refresh_alarm wins over every other field; delete needs only module, submodule and item, where
 * missing keys become "". Any other message without a non-blank body gives null.
 */
internal fun createPushEvent(
    data: Map<String, String>,
    enhanceEnabled: Boolean,
    baseUrl: URL?,
): PushEvent? {
    if (data[KEY_TYPE] == TYPE_REFRESH_ALARM) return PushEvent.RefreshAlarm

    val module = data[KEY_MODULE].orEmpty()
    val submodule = data[KEY_SUBMODULE].orEmpty()
    val item = data[KEY_ITEM].orEmpty()

    if (data[KEY_TYPE] == TYPE_DELETE) return PushEvent.DeleteNotification(module, submodule, item)

    val body = data[KEY_BODY]
    if (body.isNullOrBlank()) {
        return null
    }
    // A relative path such as "/schedule/view" becomes "/g/schedule/view" before being resolved
    // against baseUrl. Blank or missing stays null, and a null baseUrl leaves both URLs null.
    val abstractUrl =
        data[KEY_ABSTRACT_URL]?.takeIf { it.isNotBlank() }
            ?.let { "/g$it" }
    // Only the exact string "1" counts as true.
    val toMe = data[KEY_TO_ME] == "1"
    val iconUrl = data[KEY_CREATOR_AVATAR_URL]

    return PushEvent.PushNotification(
        abstractUrl = baseUrl?.resolveOrNull(abstractUrl),
        body = body,
        isEnhanced = enhanceEnabled,
        toMe = toMe,
        module = module,
        submodule = submodule,
        item = item,
        largeIconUrl = baseUrl?.resolveOrNull(iconUrl),
    )
}

/**
 * Module, submodule, item and body reuse the push data keys as extra names. toMe and isEnhanced
 * are stored as Booleans.
 */
internal fun Intent.putExtra(pushNotification: PushEvent.PushNotification) {
    putExtra(KEY_MODULE, pushNotification.module)
    putExtra(KEY_SUBMODULE, pushNotification.submodule)
    putExtra(KEY_ITEM, pushNotification.item)
    putExtra(KEY_BODY, pushNotification.body)
    putExtra(KEY_TO_ME, pushNotification.toMe)
    putExtra(KEY_IS_ENHANCED, pushNotification.isEnhanced)
}

// Keys for push data
private const val KEY_TYPE = "type"
private const val KEY_MODULE = "module"
private const val KEY_SUBMODULE = "submodule"
private const val KEY_ITEM = "item"
private const val KEY_BODY = "body"
private const val KEY_ABSTRACT_URL = "abstract_url"
private const val KEY_CREATOR_AVATAR_URL = "creator_avatar_url"
private const val KEY_TO_ME = "to_me"

// Values of type
private const val TYPE_REFRESH_ALARM = "refresh_alarm"
private const val TYPE_DELETE = "delete"

// Keys for intents
internal const val KEY_IS_ENHANCED = "push_notification_is_enhanced"
