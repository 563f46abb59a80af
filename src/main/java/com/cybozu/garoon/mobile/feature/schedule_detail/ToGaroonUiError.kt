/*
 * Maps any Throwable to a UI error: Garoon and kintone API errors keep their own wrappers, and
 * everything else falls back to a general one.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.api.GaroonApiError
import com.cybozu.garoon.mobile.core.model.kintone.KintoneApiError
import com.cybozu.garoon.mobile.core.ui.GaroonUiError

fun Throwable.toGaroonUiError(): GaroonUiError {
  return when (this) {
    is GaroonApiError -> GaroonUiError.Api(this)
    is KintoneApiError -> GaroonUiError.KintoneApi(this)
    else -> GaroonUiError.General(this)
  }
}
