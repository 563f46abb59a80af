package com.cybozu.garoon.mobile.core.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

/**
 * Activity を起動する。対応する Activity が無い場合でも
 * 例外でアプリが落ちないようにする。
 *
 * @param intent 起動したいIntent
 */
fun Context.startActivitySafely(intent: Intent) {
    // Only ActivityNotFoundException is caught, so other exceptions from startActivity still
    // propagate.
    try {
        startActivity(intent)
    } catch (_: ActivityNotFoundException) {
        // 起動できる Activity が無い場合は何もしない
    }
}
