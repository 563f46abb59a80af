/*
 * Sets the open-source licenses screen's title from a string resource, then starts that screen
 * from any Context.
 */
package com.cybozu.garoon.mobile.feature.license

import android.content.Context
import android.content.Intent
import com.cybozu.garoon.mobile.strings.R
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity

/**
 * OSSライセンス一覧画面に遷移します。
 */
fun Context.startOssLicensesMenuActivity() {
    // The title is set before launching so the new screen picks it up.
    OssLicensesMenuActivity.setActivityTitle(getString(R.string.open_source_licenses_bar_title))

    startActivity(Intent(this, OssLicensesMenuActivity::class.java), null)
}
