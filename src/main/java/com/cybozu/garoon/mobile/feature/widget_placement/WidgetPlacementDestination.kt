/*
 * Route string shared by navigation to, and registration of, the placement screen.
 */
package com.cybozu.garoon.mobile.feature.widget_placement

object WidgetPlacementDestination {
    const val route = "widgetPlacement"
}
