package com.cybozu.garoon.mobile.core.designsystem.component.tooltip

/**
 * Controls visibility only and carries no position or content.
 */
interface TooltipState {
    fun show()
    fun hide()
}
