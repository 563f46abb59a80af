/*
 * Builds the Glance actions that the bulletin widget attaches to its views. A notice tap becomes a
 * callback to BulletinTapAction that carries the notice's identifier parts and comment flag as
 * action parameters under the keys below. The list and feedback actions simply start activities.
 * Both composable builders read LocalContext, so they can only be called while the widget is being
 * composed.
 */
package com.cybozu.garoon.mobile.feature.widget_bulletin

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.core.net.toUri
import androidx.glance.LocalContext
import androidx.glance.action.Action
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.action.actionStartActivity
import com.cybozu.garoon.mobile.core.common.BuildConfig
import com.cybozu.garoon.mobile.core.designsystem_widget.getContainerActivityName
import com.cybozu.garoon.mobile.core.model.notification.NOTIFICATION_IDENTIFIER_ITEM_KEY
import com.cybozu.garoon.mobile.core.model.notification.NOTIFICATION_IDENTIFIER_MODULE_KEY
import com.cybozu.garoon.mobile.core.model.notification.NOTIFICATION_IDENTIFIER_SUBMODULE_KEY
import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier
import com.cybozu.garoon.mobile.core.ui.navigation.createNotificationListDeepLink
import com.cybozu.garoon.mobile.strings.R as StringsR

/** Parameters that [BulletinTapAction] reads back into a [NotificationIdentifier]. */
internal val MODULE_KEY = ActionParameters.Key<String>(NOTIFICATION_IDENTIFIER_MODULE_KEY)
internal val SUBMODULE_KEY = ActionParameters.Key<String>(NOTIFICATION_IDENTIFIER_SUBMODULE_KEY)
internal val ITEM_KEY = ActionParameters.Key<String>(NOTIFICATION_IDENTIFIER_ITEM_KEY)
/**
 * Unlike the three String keys, this one is named by a literal and holds a Boolean. The callback
 * must look it up with this same key object to get the flag back.
 */
internal val SCROLL_TO_COMMENT_KEY = ActionParameters.Key<Boolean>("scrollToComment")

/** Opens the notice's topic through [BulletinTapAction]. */
internal fun actionOpenBulletinDetail(
    notificationIdentifier: NotificationIdentifier,
    scrollToComment: Boolean,
): Action = actionRunCallback<BulletinTapAction>(
    actionParametersOf(
        MODULE_KEY to notificationIdentifier.module,
        SUBMODULE_KEY to notificationIdentifier.submodule,
        ITEM_KEY to notificationIdentifier.item,
        SCROLL_TO_COMMENT_KEY to scrollToComment,
    ),
)

/** Opens the notification list of the bulletin application in the container activity. */
@Composable
internal fun actionOpenBulletinNotificationList(): Action {
    val context = LocalContext.current
    // setClassName makes the intent explicit, so the deep link goes to the app's own container
    // activity rather than being resolved against other apps.
    val intent = Intent(Intent.ACTION_VIEW, createNotificationListDeepLink(BULLETIN_MODULE_ID).toUri())
        .setClassName(context.packageName, getContainerActivityName(context))
    return actionStartActivity(intent)
}

/** Opens the feedback form in the browser, with the same link as the home screen's. */
@Composable
internal fun actionOpenFeedbackForm(): Action {
    val context = LocalContext.current
    // The link's two format arguments are filled with an empty string and the build's version
    // number.
    val url = context.getString(StringsR.string.common_open_feedback_link_url, "", BuildConfig.GRADLE_VERSION_NUMBER)
    // No class is set here, so the system picks a handler for the URL, such as a browser.
    return actionStartActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
}
