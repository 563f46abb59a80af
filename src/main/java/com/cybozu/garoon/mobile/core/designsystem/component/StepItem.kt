/*
 * Renders a single step as a bold 22sp title stacked over a description in a column. The caller
 * must pass a modifier, which has no default and is applied only to that outer column, so sizing
 * and outer padding come from the caller.
 */
package com.cybozu.garoon.mobile.core.designsystem.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 手順項目を表示する共通コンポーネント
 *
 * @param title 手順のタイトル
 * @param description 手順の説明
 * @param modifier Modifier
 */
@Composable
fun StepItem(
    title: String,
    description: String,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 項目名
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelLarge.copy(
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold
            ),
        )

        // Fixed 8dp gap between title and description; the description alone is then indented 16dp
        // from the start, so it reads as nested under the flush-left title.
        Spacer(Modifier.height(8.dp))

        // 項目内容
        Text(
            text = description,
            modifier = Modifier.padding(start = 16.dp),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
