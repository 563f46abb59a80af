package com.cybozu.garoon.mobile.core.designsystem.component.tooltip

/**
 * Pairs one vertical with one horizontal placement. Every instance is the private data class
 * below, so equal pairs compare equal, e.g. AboveStart == TooltipAlignment(Vertical.Above,
 * Horizontal.Start).
 */
sealed interface TooltipAlignment {
    val horizontal: Horizontal
    val vertical: Vertical

    sealed interface Vertical {
        // top edge of a tooltip is aligned to a bottom edge of an anchor
        data object Below : Vertical

        // bottom edge of a tooltip is aligned to a top edge of an anchor
        data object Above : Vertical

        // bottom edge of a tooltip is aligned to a top edge of an anchor
        data object Top : Vertical

        // centered to an anchor, may overlaps an anchor
        data object Center : Vertical
    }

    sealed interface Horizontal {
        // right edge of a tooltip is aligned to a left edge of an anchor
        data object Left : Horizontal

        // left edge of a tooltip is aligned to a right edge of an anchor
        data object Right : Horizontal

        // left edge of a tooltip is aligned to a left edge of an anchor
        data object Start : Horizontal

        // right edge of a tooltip is aligned to a right edge of an anchor
        data object End : Horizontal

        // centered to an anchor
        data object Center : Horizontal
    }

    companion object {
        val AboveStart = TooltipAlignment(Vertical.Above, Horizontal.Start)
        val AboveCenter = TooltipAlignment(Vertical.Above, Horizontal.Center)
        val AboveEnd = TooltipAlignment(Vertical.Above, Horizontal.End)
        val BelowStart = TooltipAlignment(Vertical.Below, Horizontal.Start)
        val BelowCenter = TooltipAlignment(Vertical.Below, Horizontal.Center)
        val BelowEnd = TooltipAlignment(Vertical.Below, Horizontal.End)
        val TopLeft = TooltipAlignment(Vertical.Top, Horizontal.Left)
        val TopRight = TooltipAlignment(Vertical.Top, Horizontal.Right)
        val CenterLeft = TooltipAlignment(Vertical.Center, Horizontal.Left)
        val CenterRight = TooltipAlignment(Vertical.Center, Horizontal.Right)

        /**
         * Constructor-style factory. It is the only way callers outside this interface can build
         * an alignment.
         */
        operator fun invoke(vertical: Vertical, horizontal: Horizontal): TooltipAlignment {
            return TooltipAlignmentImpl(vertical, horizontal)
        }

        /**
         * Covers only Above/Below with Start/End. False picks Below or End, e.g. (true, false)
         * gives AboveEnd's pair.
         */
        operator fun invoke(isAbove: Boolean, isStart: Boolean): TooltipAlignment {
            return TooltipAlignment(
                if (isAbove) Vertical.Above else Vertical.Below,
                if (isStart) Horizontal.Start else Horizontal.End
            )
        }
    }

    private data class TooltipAlignmentImpl(
        override val vertical: Vertical,
        override val horizontal: Horizontal
    ) : TooltipAlignment
}
