/*
 * Provides two fixed composable pieces for the loaded topic list: a centered progress spinner and
 * a small round dot. Their receiver types, LazyItemScope and RowScope, mean the spinner can only
 * be invoked as a lazy-list item and the dot only inside a Row.
 */
@file:Suppress("ktlint:standard:filename")

package com.cybozu.garoon.mobile.feature.bulletin.topic

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsBulletinTopicLoaded {
    /**
     * The full-width box has 22dp of padding above and below, which makes the spinner row 68dp
     * tall: a 24dp indicator plus 2 × 22dp.
     */
    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            contentAlignment = Alignment.Center,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 22.dp),
        ) {
            CircularProgressIndicator(
                strokeWidth = 2.dp,
                modifier = Modifier.size(24.dp),
            )
        }
    }

    /**
     * An 8dp circle filled with the current MaterialTheme error color.
     */
    val badgeDot: @Composable RowScope.() -> Unit =
        {
            Box(
                modifier =
                    Modifier
                        .size(8.dp)
                        .background(
                            color = MaterialTheme.colorScheme.error,
                            shape = CircleShape,
                        ),
            )
        }
}
