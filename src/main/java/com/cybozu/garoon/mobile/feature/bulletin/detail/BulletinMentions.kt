/*
 * Shows mention names through the shared Mentions component, giving it a short leading list, the
 * full list and an expansion flag that it toggles.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier

import com.cybozu.garoon.mobile.core.designsystem.component.MentionNames
import com.cybozu.garoon.mobile.core.designsystem.component.Mentions

@Composable
fun BulletinMentions(
    mentionNames: List<String>,
    key: Any,
    modifier: Modifier = Modifier,
) {
    // Keying on key resets the flag to collapsed whenever key changes; otherwise the flag survives
    // recreation.
    val expanded = rememberSaveable(key) { mutableStateOf(false) }
    // With five names this keeps the first three, and with fewer than three it keeps all of them.
    val inlineNames = mentionNames.take(COLLAPSED_MENTIONS_COUNT)
    Mentions(
        mentionNames = MentionNames.Loaded(
            collapsedMentionNames = inlineNames,
            allMentionNames = mentionNames,
        ),
        isExpanded = expanded.value,
        onExpandChange = { expanded.value = it },
        modifier = modifier,
    )
}

private const val COLLAPSED_MENTIONS_COUNT = 3
