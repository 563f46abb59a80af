/*
 * Builds Glance click actions that start the app's container activity with an explicit ACTION_VIEW
 * intent. One overload opens the widget deep link and carries a relative URL. The other opens the
 * home deep link. Both get the activity class name from the Hilt entry point.
 */
package com.cybozu.garoon.mobile.core.designsystem_widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.glance.action.Action
import androidx.glance.appwidget.action.actionStartActivity
import com.cybozu.garoon.mobile.core.model.home.HOME_DEEPLINK_URL
import com.cybozu.garoon.mobile.core.model.widget.WIDGET_ABSTRACT_URL_KEY
import com.cybozu.garoon.mobile.core.model.widget.WIDGET_CLICK_EVENT_TYPE
import com.cybozu.garoon.mobile.core.model.widget.WIDGET_DEEPLINK_URI

fun actionStartGaroonMobile(context: Context, relativeUrl: String, clickEventType: String?): Action {
    val uri = Uri.parse(WIDGET_DEEPLINK_URI)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    intent.setClassName(context.packageName, getContainerActivityName(context))
    intent.putExtra(WIDGET_ABSTRACT_URL_KEY, relativeUrl)
    // A null clickEventType is still stored under this key, with a null value.
    intent.putExtra(WIDGET_CLICK_EVENT_TYPE, clickEventType)
    return actionStartActivity(intent)
}

fun actionStartGaroonMobile(context: Context, clickEventType: String?): Action {
    val uri = Uri.parse(HOME_DEEPLINK_URL)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    intent.setClassName(context.packageName, getContainerActivityName(context))
    intent.putExtra(WIDGET_CLICK_EVENT_TYPE, clickEventType)
    return actionStartActivity(intent)
}
