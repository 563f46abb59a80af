/*
 * A data class holding one list position, compared by its index value.
 */
package com.cybozu.garoon.mobile.core.designsystem.component

data class DraggableItem(val index: Int )
