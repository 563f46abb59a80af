/*
 * Opens the Play Store page for the given application id by sending a view intent for its details
 * URL that only the Play Store app may handle.
 */
package com.cybozu.garoon.mobile.core.ui

import android.content.Context
import android.content.Intent
import android.net.Uri

fun Context.startPlayStoreActivity(applicationId: String) {
    val intent = Intent(Intent.ACTION_VIEW).apply {
        // ここの packageName は、他アプリの applicationId ではなく、自アプリの applicationId
        packageName
        data = Uri.parse("https://play.google.com/store/apps/details?id=$applicationId")
        setPackage("com.android.vending")
    }
    startActivity(intent)
}
