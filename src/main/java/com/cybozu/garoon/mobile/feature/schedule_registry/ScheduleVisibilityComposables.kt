package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.designsystem.theme.limitedBodyLarge
import com.cybozu.garoon.mobile.strings.R as StringsR

/**
 * Held as top-level values so every recomposition gets the same lambda instance. With a null
 * content description, accessibility services do not announce the icon.
 */
internal val lockIconLambda = @Composable {
    Icon(
        painter = painterResource(R.drawable.lock_24px),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

internal val labelTextLambda = @Composable {
    Text(
        text = stringResource(StringsR.string.schedule_registry_visibility_label),
        style = MaterialTheme.typography.limitedBodyLarge(),
        color = MaterialTheme.colorScheme.onSurface,
    )
}

internal val visibleContentLambda = @Composable {
    ScheduleVisibility(true, modifier = Modifier.fillMaxWidth())
}

/**
 * Wraps the full-width visibility row in a Surface, so it gets the theme's surface background and
 * content colour.
 */
internal val visibleSurfaceLambda = @Composable {
    Surface(
        content = visibleContentLambda,
    )
}

internal val hiddenContentLambda = @Composable {
    ScheduleVisibility(false, modifier = Modifier.fillMaxWidth())
}

internal val hiddenSurfaceLambda = @Composable {
    Surface(
        content = hiddenContentLambda,
    )
}
