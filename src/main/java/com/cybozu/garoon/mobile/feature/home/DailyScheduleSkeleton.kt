/*
 * Shows a static loading placeholder shaped like a day card from DailyScheduleEvents. The first
 * padding comes before background, so it acts as a margin outside the rounded card. The padding
 * after background spaces the grey bars inside the card. Nothing in it reacts to data or input.
 */
package com.cybozu.garoon.mobile.feature.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.theme.cornerRadius
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors

/**
 * Placeholder for the weekly schedule while it loads: one day card, styled like
 * DailyScheduleEvents, holding grey bars where the event rows will be.
 */
@Composable
internal fun DailyScheduleSkeleton(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .background(
                color = MaterialTheme.extendColors.floatingItemBackground,
                shape = RoundedCornerShape(MaterialTheme.cornerRadius.content),
            )
            .padding(horizontal = 8.dp, vertical = 12.dp),
    ) {
        // Bar widths alternate starting at 80%, so three rows give 80%, 60%, 80%. Only the first
        // bar has no top gap.
        repeat(SKELETON_ROW_COUNT) { index ->
            Spacer(
                modifier = Modifier
                    .padding(top = if (index == 0) 0.dp else 12.dp)
                    .fillMaxWidth(if (index % 2 == 0) 0.8f else 0.6f)
                    .height(36.dp)
                    .background(
                        color = MaterialTheme.extendColors.neutral8,
                        shape = RoundedCornerShape(4.dp),
                    ),
            )
        }
    }
}

private const val SKELETON_ROW_COUNT = 3
