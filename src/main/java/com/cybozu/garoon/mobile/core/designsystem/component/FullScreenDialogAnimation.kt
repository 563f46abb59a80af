/*
 * Shows or hides `content` with a plain fade in and fade out when `visible` changes. The content
 * runs in `AnimatedVisibilityScope`, so it can add its own enter and exit effects.
 */
package com.cybozu.garoon.mobile.core.designsystem.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable

@Composable
fun FullScreenDialogAnimation(
    visible: Boolean,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut(),
        content = content,
    )
}
