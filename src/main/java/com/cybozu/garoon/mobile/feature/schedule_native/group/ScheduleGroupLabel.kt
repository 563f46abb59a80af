/*
 * Gives each selectable group its display text: a chosen group uses its own label, while search
 * results and event targets read string resources, so a composable context is needed.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cybozu.garoon.mobile.strings.R

@Composable
fun SelectableGroup.label(): String = when (this) {
    is SelectableGroup.Group ->
        mySelectGroup.label

    is SelectableGroup.SearchResult ->
        stringResource(R.string.schedule_native_group_search_result_label)

    is SelectableGroup.EventTargets ->
        stringResource(R.string.schedule_native_group_event_targets_label)
}
