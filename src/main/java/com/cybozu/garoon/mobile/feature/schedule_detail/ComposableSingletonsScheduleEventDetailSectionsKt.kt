/*
 * Provides one reusable composable, a warning icon that marks a conflicting schedule event, tinted
 * with the design system's extended yellow3 color and given a conflicting-event content
 * description so screen readers announce it.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.designsystem.R as CoreDesignsystemR
import com.cybozu.garoon.mobile.strings.R as StringsR

internal object ComposableSingletonsScheduleEventDetailSectionsKt {
    /**
     * Size is fixed at 20 dp to match the 20px drawable; offset then shifts the drawn icon
     * vertically by NameIconOffset without changing the space it takes in layout.
     */
    internal val conflictIcon: @Composable () -> Unit = { Icon(painter = painterResource(id = CoreDesignsystemR.drawable.warning_fill_20px),
    contentDescription = stringResource(id = StringsR.string.common_event_conflicting_icon_content_description),
    modifier = Modifier
        .size(20.dp)
        .offset(y = NameIconOffset),
        tint = MaterialTheme.extendColors.yellow3
    )
    }

}
