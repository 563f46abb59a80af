package com.cybozu.garoon.mobile.core.designsystem.component

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Icon in the current content colour; decorative unless a contentDescription is given.
 */
@Composable
fun GaroonIcon(
    vector: ImageVector,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
) {
    Icon(
        imageVector = vector,
        contentDescription = contentDescription,
        modifier = modifier,
    )
}
