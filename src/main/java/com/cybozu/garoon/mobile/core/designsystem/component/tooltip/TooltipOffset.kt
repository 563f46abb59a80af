/*
 * Describes a tooltip's displacement as a pair of signed pixel integers. Each axis stores a
 * magnitude and a direction bias, and toIntOffset multiplies the two into the IntOffset used for
 * placement. The start, top and center factories keep the sign, while the end and bottom factories
 * flip it so the distance counts back from the far edge.
 */
package com.cybozu.garoon.mobile.core.designsystem.component.tooltip

import androidx.compose.ui.unit.IntOffset

data class TooltipOffset(
    val x: Offset,
    val y: Offset,
) {
    fun toIntOffset(): IntOffset = IntOffset(
        x = x.value,
        y = y.value,
    )

    data class Offset(
        val offset: Int,
        val bias: Int,
    ) {
        // For example, an offset of 40 with bias -1 yields -40.
        val value: Int
            get() = offset * bias

        companion object {
            /**
             * The lambda is invoked once, right here, so the stored offset is fixed at
             * construction.
             */
            fun fromStart(offset: () -> Int): Offset = Offset(
                offset = offset(),
                bias = 1,
            )

            fun fromEnd(offset: () -> Int): Offset = Offset(
                offset = offset(),
                bias = -1,
            )

            fun fromTop(offset: () -> Int): Offset = Offset(
                offset = offset(),
                bias = 1,
            )

            fun fromCenter(offset: () -> Int): Offset = Offset(
                offset = offset(),
                bias = 1,
            )

            fun fromBottom(offset: () -> Int): Offset = Offset(
                offset = offset(),
                bias = -1,
            )
        }
    }
}
