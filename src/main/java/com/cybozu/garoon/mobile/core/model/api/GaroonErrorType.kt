/*
 * Sealed error kinds keyed by a code string: three fixed codes as singletons, while Unhandled
 * holds any other code.
 */
package com.cybozu.garoon.mobile.core.model.api

sealed class GaroonErrorType(val code: String) {
  object DeletedBulletinTopic : GaroonErrorType("GRN_BLLT_16003")
  object UnavailableApplication : GaroonErrorType("GRN_CMMN_00003")
  object UnavailableTimeZone : GaroonErrorType("GRN_REST_API_00221")

  /**
   * As a data class, two Unhandled values with the same code compare equal.
   */
  data class Unhandled(private val _code: String) : GaroonErrorType(_code)
}
