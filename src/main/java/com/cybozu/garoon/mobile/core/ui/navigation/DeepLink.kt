/*
 * Turns an Intent that launched a destination through a deep link into a relative web page path:
 * getDeeplinkIntent recovers the Intent from the entry's arguments, and getDeepLinkPath picks the
 * alarm or widget builder by its full data URI.
 */
package com.cybozu.garoon.mobile.core.ui.navigation

import android.content.Intent
import androidx.core.os.BundleCompat
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.cybozu.garoon.mobile.core.domain.work.ALARM_DEEPLINK_URI
import com.cybozu.garoon.mobile.core.domain.work.ALARM_EVENT_DATE_KEY
import com.cybozu.garoon.mobile.core.domain.work.ALARM_EVENT_ID_KEY
import com.cybozu.garoon.mobile.core.model.RELATIVE_HOME_URL
import com.cybozu.garoon.mobile.core.model.widget.WIDGET_ABSTRACT_URL_KEY
import com.cybozu.garoon.mobile.core.model.widget.WIDGET_DEEPLINK_URI

/**
 * 画面遷移で発行された Intent を取得する
 *
 * @return 実行するIntent
 */
fun NavBackStackEntry.getDeeplinkIntent(): Intent? =
    arguments?.let {
        // The navigation library keeps the launching Intent under this key; an entry without
        // arguments or without that Intent gives null.
        BundleCompat.getParcelable(
            it,
            NavController.KEY_DEEP_LINK_INTENT,
            Intent::class.java
        )
    }

fun Intent.getDeepLinkPath(): String? {
    // A null data URI becomes the text "null", matches neither constant and gives null.
    return when (data.toString()) {
        ALARM_DEEPLINK_URI -> getAlarmEventPage()

        WIDGET_DEEPLINK_URI -> getWidgetPage()

        else -> null
    }
}

private fun Intent.getAlarmEventPage(): String {
    // An absent id falls back to -1, e.g. -1 gives event=-1 in the path.
    val eventId = getIntExtra(ALARM_EVENT_ID_KEY, -1)

    val eventDate = getStringExtra(ALARM_EVENT_DATE_KEY)

    return "/g/schedule/mobile/view.csp?event=${eventId}&bdate=${eventDate}"
}

private fun Intent.getWidgetPage(): String {
    // Without a stored URL the widget opens the home path.
    return getStringExtra(WIDGET_ABSTRACT_URL_KEY) ?: RELATIVE_HOME_URL
}
