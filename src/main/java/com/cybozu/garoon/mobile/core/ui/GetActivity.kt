package com.cybozu.garoon.mobile.core.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Unwraps ContextWrappers (such as a themed context) until an Activity is found; null when the
 * context does not belong to one.
 */
tailrec fun Context.getActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}
