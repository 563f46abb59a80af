/*
 * Request body carrying only the request token field.
 */
package com.cybozu.garoon.mobile.core.network.schedule

data class ScheduleDetermineBody(val __REQUEST_TOKEN__: String)
