/*
 * Shared Material icons as `ImageVector` constants.
 */
package com.cybozu.garoon.mobile.core.designsystem.icon

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Material icons used across the app.
 */
object GaroonIcons {
    /**
     * The auto-mirrored variant flips in right-to-left layouts.
     */
    val ArrowBack: ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    val Close: ImageVector = Icons.Filled.Close
}
