/*
 * Parse failures extend IOException, so callers handling IOException also catch them.
 */
package com.cybozu.garoon.mobile.slash.cybozu_setting

import java.io.IOException

sealed class CybozuSettingParseError : IOException() {
  /**
   * Each case is a singleton object, so callers match it with `is` or identity.
   */
  object CannotOpenFile : CybozuSettingParseError()

  object UnsupportedFormat : CybozuSettingParseError()

  object UnsupportedDomain : CybozuSettingParseError()
}
