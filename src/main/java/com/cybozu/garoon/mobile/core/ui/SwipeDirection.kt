/*
 * Gives two fixed directions, Left and Right, as a closed set of values.
 */
package com.cybozu.garoon.mobile.core.ui

enum class SwipeDirection {
    Left,
    Right,
}
