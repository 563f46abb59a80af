package com.cybozu.garoon.mobile.feature.widget_bulletin

/**
 * Module identifier string for the bulletin feature.
 */
@Suppress("VariableNaming")
const val BULLETIN_MODULE_ID = "grn.bulletin"
