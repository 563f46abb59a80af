/*
 * Defines the deep-link URL string constant for the home screen.
 */
package com.cybozu.garoon.mobile.core.model.home

const val HOME_DEEPLINK_URL = "garoon-mobile://home"
