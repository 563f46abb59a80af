/*
 * Package name of Chrome, matched against installed activities.
 */
package com.cybozu.garoon.mobile.slash.saml

const val CHROME_PACKAGE = "com.android.chrome"
