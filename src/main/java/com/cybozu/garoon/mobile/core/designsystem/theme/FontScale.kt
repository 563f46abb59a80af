/*
 * Maps seven font levels to multipliers from 0.85 to 2.0, with Level1 at 1.0.
 */
package com.cybozu.garoon.mobile.core.designsystem.theme

enum class FontScale(val value: Float) {
    Level0(0.85f),
    Level1(1.00f),
    Level2(1.15f),
    Level3(1.30f),
    Level4(1.50f),
    Level5(1.80f),
    Level6(2.00f),
}
