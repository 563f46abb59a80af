package com.cybozu.garoon.mobile.core.designsystem_widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.glance.action.Action
import androidx.glance.appwidget.action.actionStartActivity

/**
 * The explicit class name sends the intent to the container activity in this package, not to any
 * other handler of the scheme.
 */
fun actionStartGaroonMobile(context: Context, relativeUrl: String, clickEventType: String?): Action {
    val uri = Uri.parse("garoon-mobile://widget.deeplink")
    val intent = Intent(Intent.ACTION_VIEW, uri)
    intent.setClassName(context.packageName, getContainerActivityName(context))
    intent.putExtra("abstract_url", relativeUrl)
    // A null click event type is still stored, as a null extra.
    intent.putExtra("click_event_type", clickEventType)
    return actionStartActivity(intent)
}

fun actionStartGaroonMobile(context: Context, clickEventType: String?): Action {
    val uri = Uri.parse("garoon-mobile://home")
    val intent = Intent(Intent.ACTION_VIEW, uri)
    intent.setClassName(context.packageName, getContainerActivityName(context))
    intent.putExtra("click_event_type", clickEventType)
    return actionStartActivity(intent)
}
