/*
 * Defines the mobile home page path, relative to the server root.
 */
package com.cybozu.garoon.mobile.core.model

const val RELATIVE_HOME_URL = "/g/mobile/index.csp"
