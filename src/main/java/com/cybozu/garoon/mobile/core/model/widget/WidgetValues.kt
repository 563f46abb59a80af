/*
 * Declares three shared string constants for widget code, one of them a custom-scheme deep-link
 * URI.
 */
package com.cybozu.garoon.mobile.core.model.widget

const val WIDGET_CLICK_EVENT_TYPE = "click_event_type"
const val WIDGET_DEEPLINK_URI = "garoon-mobile://widget.deeplink"
const val WIDGET_ABSTRACT_URL_KEY = "abstract_url"
