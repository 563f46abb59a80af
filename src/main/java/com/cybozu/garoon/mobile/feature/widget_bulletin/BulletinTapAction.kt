/*
 * Handles a tap on a bulletin widget item by logging an analytics event and opening that
 * bulletin's detail screen. onAction reads module, submodule, item and a scroll flag from the
 * Glance action parameters. It builds a NotificationIdentifier and a detail deep link from them,
 * then starts the app's container activity with an ACTION_VIEW intent for that link.
 */
package com.cybozu.garoon.mobile.feature.widget_bulletin

import android.content.Context
import android.content.Intent
import androidx.core.net.toUri
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.cybozu.garoon.mobile.core.designsystem_widget.getContainerActivityName
import com.cybozu.garoon.mobile.core.designsystem_widget.getFirebaseAnalytics
import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier
import com.cybozu.garoon.mobile.core.ui.navigation.BulletinDetailNavigateFrom
import com.cybozu.garoon.mobile.core.ui.navigation.createBulletinDetailDeepLink
import com.google.firebase.analytics.logEvent

/**
 * 掲示板ウィジェット内のタップを処理するクラス。
 */
class BulletinTapAction : ActionCallback {
    /** Glance アクションでタップが発生した場合に呼び出される。 */
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        val analytics = context.getFirebaseAnalytics()
        analytics.logEvent("tap_bulletin_widget") { param("value", "detail") }

        // A missing key becomes an empty string instead of failing, so the identifier is always
        // built, even for a tap that carries no item.
        val module = parameters[MODULE_KEY].orEmpty()
        val submodule = parameters[SUBMODULE_KEY].orEmpty()
        val item = parameters[ITEM_KEY].orEmpty()
        val identifier = NotificationIdentifier(
            module = module,
            submodule = submodule,
            item = item,
        )
        // When the flag is absent, the detail screen opens without scrolling to the comments.
        val scrollToComment = parameters[SCROLL_TO_COMMENT_KEY] ?: false
        val deepLink = createBulletinDetailDeepLink(
            identifier.item,
            scrollToComment,
            identifier,
            BulletinDetailNavigateFrom.Widget,
        )
        // setClassName sends the link to the container activity in this app's own package, and
        // FLAG_ACTIVITY_NEW_TASK is needed because a widget callback's Context is not an Activity.
        val intent = Intent(Intent.ACTION_VIEW, deepLink.toUri()).apply {
            setClassName(context.packageName, getContainerActivityName(context))
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
