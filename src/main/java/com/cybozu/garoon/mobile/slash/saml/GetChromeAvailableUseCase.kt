/*
 * Reports whether Chrome can open web links. It builds a browsable VIEW intent for an http URI. It
 * then checks whether any activity matching that intent, queried with MATCH_ALL, belongs to the
 * Chrome package.
 */
package com.cybozu.garoon.mobile.slash.saml

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class GetChromeAvailableUseCase @Inject constructor(
    @ApplicationContext
    private val context: Context,
) {
    operator fun invoke(): Boolean {
        val viewIntent = Intent()
            .setAction(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.fromParts("http", "", null))

        return context.packageManager
            .queryIntentActivities(
                viewIntent, /* flags = */
                PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_ALL.toLong())
            ).any {
                it.activityInfo.packageName == CHROME_PACKAGE
            }
    }
}
