/*
 * Opens a URI in the app that handles a bare https link by default, and falls back to an unpinned
 * view intent if that app cannot open it.
 */
package com.cybozu.garoon.mobile.core.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * [Uri]をデフォルトのブラウザーで開く。
 */
fun Context.openDefaultBrowser(uri: Uri) {
    val uriIntent = Intent(Intent.ACTION_VIEW, uri)
    // デフォルトのブラウザーのパッケージを解決するためのIntent
    val defaultIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://"))
    val resultDefault = packageManager.resolveActivity(defaultIntent, PackageManager.MATCH_DEFAULT_ONLY)
    // Null when no default handler resolves; setPackage(null) then leaves the intent unrestricted.
    val packageName = resultDefault?.activityInfo?.packageName
    uriIntent.setPackage(packageName)
    try {
        startActivity(uriIntent)
    } catch (e: ActivityNotFoundException) {
        // パッケージ指定なしで開き直す。
        startActivitySafely(Intent(Intent.ACTION_VIEW, uri))
    }
}
