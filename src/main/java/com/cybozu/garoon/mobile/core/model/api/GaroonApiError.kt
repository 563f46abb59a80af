/*
 * An IOException that carries a message, a classified error type and optional detail.
 */
package com.cybozu.garoon.mobile.core.model.api

import java.io.IOException

data class GaroonApiError(
  override val message: String,
  val type: GaroonErrorType,
  val detail: String?
) : IOException()
