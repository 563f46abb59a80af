/*
 * Names what closed the simple browser, with the analytics string logged for each.
 */
package com.cybozu.garoon.mobile.feature.browser

enum class BrowserCloseSource(val value: String) {
    Button("button"),
    SystemNavigation("navigation"),
}
