/*
 * Supplies the Slash network layer's user agent, computed once when each instance is constructed.
 */
package com.cybozu.garoon.mobile.core.data_slash.di

import com.cybozu.garoon.mobile.core.common.getGaroonUserAgentWithPlatformVersion
import com.cybozu.garoon.mobile.slash.datasource.network.UserAgent

import javax.inject.Inject

class SlashUserAgent @Inject constructor() : UserAgent {
  override val value: String = getGaroonUserAgentWithPlatformVersion()
}
