/*
 * Reads a raw resource fully as UTF-8 text, and use closes the reader afterward, even on failure.
 */
package com.cybozu.garoon.mobile.feature.license.agreement

import android.content.res.Resources
import java.nio.charset.StandardCharsets

fun Resources.openRawAsString(id: Int): String {
    return openRawResource(id).bufferedReader(StandardCharsets.UTF_8).use {
        it.readText()
    }
}
