/*
 * Coil request data that pairs the page to render with the Resources used to wrap its bitmap as a
 * drawable.
 */
package com.cybozu.garoon.mobile.feature.preview.pdf

import android.content.res.Resources

internal data class PdfPageCoilData(
    val resources: Resources,
    val viewData: PageViewData,
)
