/*
 * Holds a connection's URL, username and optional pfxBase64 string.
 */
package com.cybozu.garoon.mobile.slash.cybozu_setting

class Connection(
  val url: String,
  val username: String,
  val pfxBase64: String?,
)
